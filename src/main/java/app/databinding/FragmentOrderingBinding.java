/*
 * Looks up the ordering screen's views by id once, in the constructor, and keeps them as public
 * final fields for callers to read. They cover the summary texts, the containers for choosing
 * delivery options, the free-text inputs for name, address details, comment and promo code, and
 * the submit button.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.view.layout.binding.LayoutBinding;
import io.uployal.dulindelivery.R;

/** Binding of layout/fragment_ordering. */
public class FragmentOrderingBinding extends LayoutBinding {

    public final TextView cartItemsText;
    public final TextView totalPriceText;
    /**
     * Most containers are TextViews, so callers can set their text directly; only the payment
     * method one is a plain View.
     */
    public final TextView deliveryTypeContainer;
    public final TextView pickupContainer;
    public final View paymentMethodContainer;
    public final TextView deliveryAddressContainer;
    public final TextView operatorCallContainer;
    public final TextView deliveryTimeContainer;
    public final EditText nameInput;
    public final EditText entranceInput;
    public final EditText flatInput;
    public final EditText floorInput;
    public final EditText commentInput;
    public final EditText promoCodeInput;
    public final View submitButton;

    /**
     * findViewById returns null for an id the inflated layout lacks, so a field can be null when
     * that view is absent.
     */
    public FragmentOrderingBinding(DataBindingComponent component, View root) {
        super(component, root);
        cartItemsText = root.findViewById(R.id.cart_items_text);
        totalPriceText = root.findViewById(R.id.total_price_text);
        deliveryTypeContainer = root.findViewById(R.id.delivery_type_container);
        pickupContainer = root.findViewById(R.id.pickup_container);
        paymentMethodContainer = root.findViewById(R.id.payment_method_container);
        deliveryAddressContainer = root.findViewById(R.id.delivery_address_container);
        operatorCallContainer = root.findViewById(R.id.operator_call_container);
        deliveryTimeContainer = root.findViewById(R.id.delivery_time_container);
        nameInput = root.findViewById(R.id.name_input);
        entranceInput = root.findViewById(R.id.entrance_input);
        flatInput = root.findViewById(R.id.flat_input);
        floorInput = root.findViewById(R.id.floor_input);
        commentInput = root.findViewById(R.id.comment_input);
        promoCodeInput = root.findViewById(R.id.promo_code_input);
        submitButton = root.findViewById(R.id.submit_button);
    }
}
