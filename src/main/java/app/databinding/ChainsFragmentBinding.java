/*
 * Abstract binding base for a screen built from a RecyclerView and a SwipeRefreshLayout, holding
 * both views and a ChainsFragmentVM variable; a subclass resolves the views and supplies the local
 * field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ua.com.wl.presentation.screens.chains.ChainsFragmentVM;

public abstract class ChainsFragmentBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    // variables
    public ChainsFragmentVM viewModel;

    public ChainsFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                 RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
