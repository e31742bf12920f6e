/*
 * Abstract binding base for the pre-order screen that holds the PreOrderFragmentVM variable and
 * these views: the title and subtitle text, the confirm button, the image, the list, the scroll
 * view and the swipe-refresh layout. A subclass resolves the views from the layout and passes them
 * to the constructor. The constructor forwards the binding component, root and field count to
 * ViewDataBinding and assigns the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM;

public abstract class PreOrderFragmentBinding extends ViewDataBinding {

    // views
    public final MaterialTextView titleTextView;
    public final MaterialTextView subtitleTextView;
    public final MaterialButton confirmButton;
    public final AppCompatImageView imageView;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    // variables
    public PreOrderFragmentVM viewModel;

    /**
     * localFieldCount is passed to ViewDataBinding and must equal the number of observed field
     * slots the subclass registers.
     */
    public PreOrderFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                   MaterialTextView titleTextView, MaterialTextView subtitleTextView, MaterialButton confirmButton,
                                   AppCompatImageView imageView, LinearLayoutCompat linearLayout, RecyclerView recyclerView,
                                   NestedScrollView scrollView, SwipeRefreshLayout swipeRefreshLayout) {
        // The superclass must be built before any field is assigned. The view fields are final, so
        // a binding keeps the same views for its whole life.
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.confirmButton = confirmButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
