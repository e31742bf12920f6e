package app.promotion.fragment;

import app.client.core.databinding.OfferListBinding;
import app.client.core.presentation.base.holder.BaseViewHolder;
import app.client.core.shared.model.local.offers.items.OfferItem;

/**
 * View holder typed on an offer list binding and an offer item.
 */
public final class PromotionFragmentBase
    extends BaseViewHolder<OfferListBinding, OfferItem> {

    protected PromotionFragmentBase() {
        super(null);
    }
}
