/*
 * An empty view holder subclass whose constructor passes null to BaseViewHolder.
 */
package app.promotion.fragment;

import app.client.core.presentation.base.holder.BaseViewHolder;

public final class PromotionFragmentBase
    extends BaseViewHolder {

    protected PromotionFragmentBase() {
        super(null);
    }
}
