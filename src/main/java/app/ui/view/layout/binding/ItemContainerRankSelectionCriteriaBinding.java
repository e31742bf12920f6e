/*
 * Holds nothing of its own. LayoutBinding tags the root so the binding can be found from it, and
 * it binds no data.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/item_container_rank_selection_criteria. */
public class ItemContainerRankSelectionCriteriaBinding extends LayoutBinding {

    public ItemContainerRankSelectionCriteriaBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
