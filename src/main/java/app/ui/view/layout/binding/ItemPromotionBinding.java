/*
 * Caches only the thumbnail image view found under the root. Any other view must be found from
 * getRoot(), and no data is bound.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;

/** Binding of layout/item_promotion. */
public class ItemPromotionBinding extends LayoutBinding {

    public final AppCompatImageView thumbImageView;

    public ItemPromotionBinding(DataBindingComponent component, View root) {
        super(component, root);
        thumbImageView = root.findViewById(R.id.thumb_image_view);
    }
}
