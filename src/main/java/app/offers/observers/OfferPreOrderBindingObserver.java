package app.offers.observers;

import com.google.android.material.textview.MaterialTextView;

import d.f.c.w.l.d_2;

import i.q.x;

import l.s.b.p_2;

import app.databinding.OfferItemBinding;

import app.client.core.common.model.offers.list.items.OfferItem;

import ua.com.wl.presentation.screens.offers.OffersAdapter;
import ua.com.wl.presentation.screens.offers.OffersAdapter$OfferItemViewHolder$onSafeBind$5$1;
import ua.com.wl.presentation.screens.offers.OffersAdapter$OfferItemViewHolder$onSafeBind$5$2;

/**
 * Observes whether pre-order is allowed for an offer and, when it is,
 * wires the increment and decrement views of the item.
 */
public final class OfferPreOrderBindingObserver<T> implements x {

    public final OffersAdapter.OfferItemViewHolder holder;
    public final OfferItem preOrderSource;

    public OfferPreOrderBindingObserver(final OffersAdapter.OfferItemViewHolder holder, final OfferItem preOrderSource){
        this.holder = holder;
        this.preOrderSource = preOrderSource;
    }

    @Override
    public void d(Object o) {
        // A null emission gets through this cast, but the if below unboxes it and throws
        // NullPointerException.
        Boolean isPreOrderAllowed = (Boolean) o;
        // The state is written before the branch, for true and false alike, so it tracks every
        // emission.
        d_2.Z3(holder.preOrderAllowedState, isPreOrderAllowed);
        p_2.e(isPreOrderAllowed, "isPreOrderAllowed");

        // On false nothing is touched. Each true emission creates new $5 callbacks and wires both
        // views again.
        if(isPreOrderAllowed) {
            MaterialTextView increaseButton = ((OfferItemBinding) holder.binding).incTextView;
            p_2.e(increaseButton, "binding.incTextView");
            d_2.W(increaseButton, 0L, 0L, false, holder.scope, new OffersAdapter$OfferItemViewHolder$onSafeBind$5$1(this, null), 7);

            MaterialTextView decreaseButton = ((OfferItemBinding) holder.binding).decTextView;
            p_2.e(decreaseButton, "binding.decTextView");
            d_2.W(decreaseButton, 0L, 0L, false, holder.scope, new OffersAdapter$OfferItemViewHolder$onSafeBind$5$2(this, null), 7);
        }
    }
}
