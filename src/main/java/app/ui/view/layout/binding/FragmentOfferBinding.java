package app.ui.view.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_offer: the offer's data, its cart block and the loading / error states. */
public class FragmentOfferBinding extends LayoutBinding {

    public final View progressBar;
    public final View errorLayout;
    public final View retryButton;
    public final View contentLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView descriptionText;
    public final View cartLayout;
    public final View decButton;
    public final TextView preOrderCountText;
    public final View incButton;

    public FragmentOfferBinding(DataBindingComponent component, View root) {
        super(component, root);
        progressBar = root.findViewById(R.id.progress_bar);
        errorLayout = root.findViewById(R.id.error_layout);
        retryButton = root.findViewById(R.id.retry_button);
        contentLayout = root.findViewById(R.id.content_layout);
        nameText = root.findViewById(R.id.name_text);
        priceText = root.findViewById(R.id.price_text);
        descriptionText = root.findViewById(R.id.description_text);
        cartLayout = root.findViewById(R.id.cart_layout);
        decButton = root.findViewById(R.id.dec_button);
        preOrderCountText = root.findViewById(R.id.pre_order_count_text);
        incButton = root.findViewById(R.id.inc_button);
    }
}
