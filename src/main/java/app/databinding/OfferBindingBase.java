/*
 * Base of the offer page's data binding. A subclass passes every view into the constructor, which
 * stores each one in a public final field. offerViewModel and offerFragment are protected and left
 * for subclasses to set.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.offer.OfferFragment;
import ua.com.wl.presentation.screens.offer.OfferFragmentVM;
import ua.com.wl.presentation.views.custom.overlap_layout.OverlapLayout;

/** Base of the offer page's layout: its views and the fragment and viewModel variables. */
public abstract class OfferBindingBase extends ViewDataBinding {

    /**
     * All view fields are final, so a binding instance keeps the same views for its lifetime.
     */
    public final MaterialTextView currentPriceText;
    public final OverlapLayout promotionsLayout;
    public final ConstraintLayout cartLayout;
    public final View cartSpaceView;
    /** Takes one off the cart; shown while the cart holds the offer. */
    public final MaterialTextView cartActionText;
    public final RecyclerView ingredientsRecyclerView;
    /** Puts one more in the cart. */
    public final MaterialTextView cartButtonText;
    public final MaterialTextView weightText;
    public final MaterialTextView nameText;
    public final MaterialTextView volumeText;
    public final MaterialTextView notOrderableText;
    public final MaterialTextView preOrderCountText;
    public final RelativeLayout unavailableLayout;
    public final RecyclerView itemsRecyclerView;
    public final NestedScrollView contentScrollView;
    public final MaterialTextView descriptionText;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppCompatImageView thumbImageView;

    /**
     * Null until a subclass assigns it; this class itself never reads it or the fragment.
     */
    protected OfferFragmentVM offerViewModel;
    protected OfferFragment offerFragment;

    /**
     * Views arrive already found, so arguments must follow the declared order. Swapping two of the
     * same type, such as weightText and nameText, compiles but binds the wrong view.
     */
    protected OfferBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            MaterialTextView currentPriceText, OverlapLayout promotionsLayout, ConstraintLayout cartLayout,
            View cartSpaceView, MaterialTextView cartActionText, RecyclerView ingredientsRecyclerView,
            MaterialTextView cartButtonText, MaterialTextView weightText, MaterialTextView nameText,
            MaterialTextView volumeText, MaterialTextView notOrderableText, MaterialTextView preOrderCountText,
            RelativeLayout unavailableLayout, RecyclerView itemsRecyclerView, NestedScrollView contentScrollView,
            MaterialTextView descriptionText, SwipeRefreshLayout swipeRefreshLayout, AppCompatImageView thumbImageView) {
        // localFieldCount goes to ViewDataBinding, which sizes the set of observable fields the
        // binding tracks from it.
        super(bindingComponent, root, localFieldCount);
        // Only references are stored, so each field points at the same view object the caller
        // found.
        this.currentPriceText = currentPriceText;
        this.promotionsLayout = promotionsLayout;
        this.cartLayout = cartLayout;
        this.cartSpaceView = cartSpaceView;
        this.cartActionText = cartActionText;
        this.ingredientsRecyclerView = ingredientsRecyclerView;
        this.cartButtonText = cartButtonText;
        this.weightText = weightText;
        this.nameText = nameText;
        this.volumeText = volumeText;
        this.notOrderableText = notOrderableText;
        this.preOrderCountText = preOrderCountText;
        this.unavailableLayout = unavailableLayout;
        this.itemsRecyclerView = itemsRecyclerView;
        this.contentScrollView = contentScrollView;
        this.descriptionText = descriptionText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.thumbImageView = thumbImageView;
    }
}
