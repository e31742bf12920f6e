/*
 * Finds the swipe-refresh container and the offers list once, when built. With no bound variable,
 * the refresh callback, the adapter and the spinner state are all set by the owning code through
 * these fields.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_rubric_offers. */
public class FragmentRubricOffersBinding extends LayoutBinding {

    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public FragmentRubricOffersBinding(DataBindingComponent component, View root) {
        super(component, root);
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
