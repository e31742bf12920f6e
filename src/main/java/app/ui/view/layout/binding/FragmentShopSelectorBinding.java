/*
 * Caches the swipe-refresh container and the shop list found under the root. No variable is bound,
 * so the owner sets the list's adapter and handles refresh gestures through these two fields.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_shop_selector. */
public class FragmentShopSelectorBinding extends LayoutBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    public FragmentShopSelectorBinding(DataBindingComponent component, View root) {
        super(component, root);
        swipeRefreshLayout = root.findViewById(R.id.swipe_refresh_layout);
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
