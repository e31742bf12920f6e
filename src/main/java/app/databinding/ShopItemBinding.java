/*
 * Binds a shop row. Views are found once by id. Setting variable 3 stores the row holder and marks
 * the binding dirty. executeBindings then clears the flag and shows the holder's current item as a
 * ShopDetails. show can also be called directly to fill the row without any holder.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.core.ui.feature.data.network.model.shop.ShopDetails;
import app.ui.view.layout.binding.LayoutBinding;
import io.uployal.dulindelivery.R;
import ua.com.wl.presentation.screens.establishments.shops.ShopsAdapter;

/** Binding of layout/item_shop: variable 3 is the establishments row holder, whose shop it shows. */
public class ShopItemBinding extends LayoutBinding {

    public final TextView nameText;
    public final TextView addressText;
    public final TextView distanceText;
    public final View selectButton;
    private ShopsAdapter.ShopItemViewHolder holder;
    private boolean dirty;

    public ShopItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameText = root.findViewById(R.id.name_text);
        addressText = root.findViewById(R.id.address_text);
        distanceText = root.findViewById(R.id.distance_text);
        selectButton = root.findViewById(R.id.select_button);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id is refused, so the caller learns this layout lacks that variable.
        if (variableId != 3) return false;
        holder = (ShopsAdapter.ShopItemViewHolder) value;
        // This keeps hasPendingBindings true until the next executeBindings.
        dirty = true;
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so the flag drops even when there is no holder or shop to show.
        dirty = false;
        // The holder's item must be a ShopDetails. With a null holder or a null item, the views
        // keep whatever they showed before.
        ShopDetails shop = holder == null ? null : (ShopDetails) holder.getItem();
        if (shop != null) show(shop.getName(), shop.getAddress(), shop.getDistance());
    }

    /** Shows a shop: its name, address and distance in km (none when unknown). */
    public void show(String name, String address, Double distance) {
        nameText.setText(name);
        addressText.setText(address);
        // A null distance clears the text. Otherwise the Double fills the shop_distance_km
        // string's format argument.
        distanceText.setText(distance == null ? null
                : getRoot().getContext().getString(R.string.shop_distance_km, distance));
    }
}
