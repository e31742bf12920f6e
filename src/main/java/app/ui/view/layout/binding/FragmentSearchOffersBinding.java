/*
 * Caches an overlay view and the results list from the root. As a LayoutBinding it binds no data,
 * so the holder sets their visibility and the list adapter.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_search_offers. */
public class FragmentSearchOffersBinding extends LayoutBinding {

    public final View overlay;
    public final RecyclerView recycler;

    public FragmentSearchOffersBinding(DataBindingComponent component, View root) {
        super(component, root);
        overlay = root.findViewById(R.id.overlay);
        recycler = root.findViewById(R.id.recycler);
    }
}
