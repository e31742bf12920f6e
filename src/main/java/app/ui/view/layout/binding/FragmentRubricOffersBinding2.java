package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout/fragment_rubric_offers. */
public class FragmentRubricOffersBinding2 extends LayoutBinding {

    public FragmentRubricOffersBinding2(DataBindingComponent component, View root) {
        super(component, root);
    }
}
