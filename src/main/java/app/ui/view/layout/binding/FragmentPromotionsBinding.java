/*
 * Caches the swipe-refresh container, the promotion list and the empty-state view under the root.
 * Since it binds no variable, showing emptyView and stopping the refresh are done by the code that
 * holds it.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_promotions. */
public class FragmentPromotionsBinding extends LayoutBinding {

    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;

    public FragmentPromotionsBinding(DataBindingComponent component, View root) {
        super(component, root);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
    }
}
