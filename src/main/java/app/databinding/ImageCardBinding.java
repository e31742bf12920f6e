/*
 * Abstract base for an image card binding that holds the frame, title text, card and image views
 * plus the AvailabilityItem shown in them. A subclass such as AvailableItemBinding resolves the
 * views and passes them in. It writes item in setVariable and reads it back in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.data.model.shop.product.availability.AvailabilityItem;

public abstract class ImageCardBinding extends ViewDataBinding {

    // views
    public final FrameLayout frameLayout;
    public final MaterialTextView titleTextView;
    public final MaterialCardView cardView;
    public final ShapeableImageView imageView;
    // variables
    public AvailabilityItem item;

    /**
     * Views are stored as given, so a subclass must pass a non-null view for each one its bindings
     * touch.
     */
    public ImageCardBinding(Object bindingComponent, View root, int localFieldCount,
                            FrameLayout frameLayout, MaterialTextView titleTextView, MaterialCardView cardView,
                            ShapeableImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.titleTextView = titleTextView;
        this.cardView = cardView;
        this.imageView = imageView;
    }
}
