package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_shops. */
public class FragmentShopsBinding extends LayoutBinding {

    public final TextView shopNameText;
    public final TextView shopScheduleText;
    public final TabLayout tabLayout;
    public final TextView emptyText;
    public final ViewPager2 viewPager;
    public final TextView cartCountText;

    public FragmentShopsBinding(DataBindingComponent component, View root) {
        super(component, root);
        shopNameText = root.findViewById(R.id.shop_name_text);
        shopScheduleText = root.findViewById(R.id.shop_schedule_text);
        tabLayout = root.findViewById(R.id.tab_layout);
        emptyText = root.findViewById(R.id.empty_text);
        viewPager = root.findViewById(R.id.view_pager);
        cartCountText = root.findViewById(R.id.cart_count_text);
    }
}
