/*
 * Binds layout/fragment_establishments and exposes its recycler view, found by id when the binding
 * is built.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_establishments. */
public class FragmentEstablishmentsBinding extends LayoutBinding {

    public final RecyclerView recyclerView;

    public FragmentEstablishmentsBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Null if the layout has no view with id recycler_view.
        recyclerView = root.findViewById(R.id.recycler_view);
    }
}
