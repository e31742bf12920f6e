/*
 * Resolves the views of one offer row from its inflated root and keeps them in public final
 * fields. Code that fills an offer's name, price, labels, ingredients and count can then write to
 * them without searching the view tree again.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import app.ui.view.layout.binding.LayoutBinding;
import io.uployal.dulindelivery.R;

/** Binding of layout/item_offer: a row of an offers list with its pre-order counter. */
public class OfferItemBinding extends LayoutBinding {

    public final TextView nameTextView;
    public final TextView priceTextView;
    public final TextView labelsTextView;
    public final TextView ingredientsTextView;
    public final TextView countTextView;
    public final MaterialTextView incTextView;
    public final MaterialTextView decTextView;

    /**
     * Each lookup runs once, here. A view whose id is missing under root leaves its field null for
     * the life of the binding.
     */
    public OfferItemBinding(DataBindingComponent component, View root) {
        super(component, root);
        nameTextView = root.findViewById(R.id.name_text_view);
        priceTextView = root.findViewById(R.id.price_text_view);
        labelsTextView = root.findViewById(R.id.labels_text_view);
        ingredientsTextView = root.findViewById(R.id.ingredients_text_view);
        countTextView = root.findViewById(R.id.count_text_view);
        incTextView = root.findViewById(R.id.inc_text_view);
        decTextView = root.findViewById(R.id.dec_text_view);
    }
}
