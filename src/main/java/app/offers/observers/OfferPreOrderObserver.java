/*
 * Each emission is written to the holder's preOrderAllowedState first, null included, and is
 * null-checked only after that. On true, both item buttons get debounced handlers in the holder's
 * scope that call increment or decrement for the captured offer. On false the buttons are left
 * exactly as they were.
 */
package app.offers.observers;

import com.google.android.material.textview.MaterialTextView;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lib.ui.common.util.ext.UiExtKt;

import app.databinding.OfferItemBinding;

import ui.theme.data.source.remote.models.offers.OfferItem;

import ua.com.wl.presentation.screens.offers.OffersAdapter;

/**
 * Observes whether pre-order is allowed for an offer and, when it is,
 * wires the increment and decrement views of the item.
 */
public final class OfferPreOrderObserver<T> implements Observer {

    /**
     * The holder supplies the binding, the scope and the increment and decrement actions. The
     * offer is fixed at construction, so every handler this observer wires acts on that one offer.
     */
    public final OffersAdapter.OfferItemViewHolder holder;
    public final OfferItem offer;

    public OfferPreOrderObserver(final OffersAdapter.OfferItemViewHolder holder, final OfferItem offer){
        this.holder = holder;
        this.offer = offer;
    }

    @Override
    public void onChanged(Object o) {
        Boolean isPreOrderAllowed = (Boolean) o;
        holder.preOrderAllowedState.setValue(isPreOrderAllowed);
        Intrinsics.checkNotNullExpressionValue(isPreOrderAllowed, "isPreOrderAllowed");

        if(isPreOrderAllowed){
            MaterialTextView increaseButton = ((OfferItemBinding) holder.binding).incTextView;
            Intrinsics.checkNotNullExpressionValue(increaseButton, "binding.incTextView");
            // Each true emission calls debounceSubscribe again with new lambdas for both buttons.
            UiExtKt.debounceSubscribe(increaseButton, 300L, holder.scope, continuation -> { holder.increment(offer); return Unit.INSTANCE; });
            MaterialTextView decreaseButton = ((OfferItemBinding) holder.binding).decTextView;
            Intrinsics.checkNotNullExpressionValue(decreaseButton, "binding.decTextView");
            UiExtKt.debounceSubscribe(decreaseButton, 300L, holder.scope, continuation -> { holder.decrement(offer); return Unit.INSTANCE; });
        }
    }
}
