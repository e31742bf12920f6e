/*
 * Binds an AvailabilityItem to an image card and shows the overlay frame only when the item is not
 * available. The public constructor maps the layout into four view slots, passes them to
 * ImageCardBinding, and marks everything dirty through invalidateAll. setVariable stores the item
 * and sets bit 0x1. executeBindings then takes and clears the dirty bits under the lock and sets
 * the frame's visibility. Nothing is observed, so only setVariable or invalidateAll cause a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.data.model.shop.product.availability.AvailabilityItem;
import io.uployal.dulindelivery.R;

public class AvailableItemBinding extends ImageCardBinding {

    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array. Slot 2 is the
     * image and slot 3 is the availability text; the card and frame in slots 0 and 1 are not
     * listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.available_text_view, 3);
    }

    // dirty flag
    public long dirtyFlags = -1L;

    /**
     * Four slots are scanned, 0 to 3, matching the highest index read in the private constructor.
     */
    public AvailableItemBinding(DataBindingComponent bindingComponent,
                                View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AvailableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable is ever registered, which is why
        // onFieldChange always returns false. Each cast must match the view type at that slot in
        // the layout.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (MaterialTextView) bindings[3],
                (MaterialCardView) bindings[0], (ShapeableImageView) bindings[2]);
        this.frameLayout.setTag(null);
        this.cardView.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-invalidate bit. It lies inside the 0x3 mask, so the first
            // executeBindings sets the frame visibility even before any item is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 4, the item, is accepted; any other id returns false so the caller
        // knows nothing was set.
        if (4 == variableId) {
            this.item = (AvailabilityItem) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setVariable that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        AvailabilityItem item = this.item;
        int frameVisibility = 0;
        boolean itemNotAvailable = false;
        boolean itemAvailable = false;

        // Mask 0x3 covers an item change (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.isAvailable()
                itemAvailable = item.isAvailable();
            }


            // read !item.isAvailable()
            itemNotAvailable = !itemAvailable;
        // Records in the local copy which branch the visibility took, 0x8 for not available and
        // 0x4 for available, as named in the flag mapping below.
        if((dirtyFlags & 0x3L) != 0) {
            if(itemNotAvailable) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read !item.isAvailable() ? View.VISIBLE : View.GONE
        frameVisibility = itemNotAvailable ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // An available item hides the frame, while a missing or unavailable item shows it.
            this.frameLayout.setVisibility(frameVisibility);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): !item.isAvailable() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): !item.isAvailable() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
