/*
 * A rating view binding that holds no views or logic itself; construction is left to
 * LayoutBinding.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/view_rating. */
public class ViewRatingBinding extends LayoutBinding {

    public ViewRatingBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
