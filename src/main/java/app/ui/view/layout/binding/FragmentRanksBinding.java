/*
 * Caches two ViewPager2 widgets, one for titles and one for contents. The binding itself does
 * nothing to keep their current pages in step, and it binds no data.
 */
package app.ui.view.layout.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_ranks. */
public class FragmentRanksBinding extends LayoutBinding {

    public final ViewPager2 titles;
    public final ViewPager2 contents;

    public FragmentRanksBinding(DataBindingComponent component, View root) {
        super(component, root);
        titles = root.findViewById(R.id.titles);
        contents = root.findViewById(R.id.contents);
    }
}
