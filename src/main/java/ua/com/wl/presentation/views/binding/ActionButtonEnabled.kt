/*
 * Decides whether the ordering action can proceed by checking the shop's current pre-order in
 * three stages: the requirements of its delivery type, the address for orders that are not in
 * place, and whether the chosen payment method is allowed for that delivery type. Each shop-level
 * flag counts null as allowed; only an explicit false blocks. A missing shop, a missing pre-order,
 * an unmatched delivery type or an unmatched payment method yields false.
 */
package ua.com.wl.presentation.views.binding

import app.core.main.data.remote.model.shop.details.Shop2
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/**
 * Tells whether the ordering action button can be enabled: the pre-order needs a delivery type
 * with its required fields filled in and a payment method that the shop has not switched off.
 */
class ActionButtonEnabled(private val shop: Shop2?) : () -> Boolean {

    /**
     * Every return@let false leaves the inner pre-order lambda, so that false becomes the result;
     * the trailing ?: false values only cover a null shop or a null pre-order.
     */
    override fun invoke(): Boolean {
        return shop?.let {
            it.preOrderInfo?.let {
                // This when is used as a statement, so a branch that passes falls through to the
                // address and payment checks below rather than returning true.
                when (it.deliveryType) {
                    PreOrderDeliveryType.DELIVERY -> {
                        // The suffixes 0, 1 and 2 on these flags are paired here with DELIVERY,
                        // PICKUP and IN_PLACE, and the payment checks below use the same pairing
                        // for deliveryType0, deliveryType1 and deliveryType2.
                        if (shop.cashback?.deliveryEnabled0 == false) return@let false
                        if (it.recipientName.isNullOrEmpty()) return@let false
                        if (it.recipientPhone.isNullOrEmpty()) return@let false
                    }
                    PreOrderDeliveryType.PICKUP -> {
                        if (shop.cashback?.deliveryEnabled1 == false) return@let false
                    }
                    PreOrderDeliveryType.IN_PLACE -> {
                        if (shop.cashback?.deliveryEnabled2 == false) return@let false
                        if (it.comment.isNullOrEmpty()) return@let false
                    }
                    else -> return@let false
                }

                // Only DELIVERY and PICKUP get here, because every other type has already returned
                // false, so both need a street and a building.
                if (it.deliveryType != PreOrderDeliveryType.IN_PLACE) {
                    if (it.street.isNullOrEmpty()) return@let false
                    if (it.building.isNullOrEmpty()) return@let false
                }

                // A missing availability flag counts as allowed; only an explicit false blocks
                when (it.paymentMethod) {
                    // The value of this when is the function's result. For example, PICKUP paid by
                    // CARD with deliveryType1 absent evaluates null != false, which is true.
                    PreOrderPaymentMethod.CASH -> {
                        when (it.deliveryType) {
                            PreOrderDeliveryType.DELIVERY -> {
                                shop.cashback?.settings?.deliveryType0?.cashEnabled != false
                            }
                            PreOrderDeliveryType.PICKUP -> {
                                shop.cashback?.settings?.deliveryType1?.cashEnabled != false
                            }
                            PreOrderDeliveryType.IN_PLACE -> {
                                shop.cashback?.settings?.deliveryType2?.cashEnabled != false
                            }
                            else -> true
                        }
                    }
                    PreOrderPaymentMethod.CARD -> {
                        when (it.deliveryType) {
                            PreOrderDeliveryType.DELIVERY -> {
                                shop.cashback?.settings?.deliveryType0?.cardEnabled != false
                            }
                            PreOrderDeliveryType.PICKUP -> {
                                shop.cashback?.settings?.deliveryType1?.cardEnabled != false
                            }
                            PreOrderDeliveryType.IN_PLACE -> {
                                shop.cashback?.settings?.deliveryType2?.cardEnabled != false
                            }
                            else -> true
                        }
                    }
                    PreOrderPaymentMethod.ONLINE -> {
                        when (it.deliveryType) {
                            PreOrderDeliveryType.DELIVERY -> {
                                shop.cashback?.settings?.deliveryType0?.onlineEnabled != false
                            }
                            PreOrderDeliveryType.PICKUP -> {
                                shop.cashback?.settings?.deliveryType1?.onlineEnabled != false
                            }
                            PreOrderDeliveryType.IN_PLACE -> {
                                shop.cashback?.settings?.deliveryType2?.onlineEnabled != false
                            }
                            else -> true
                        }
                    }
                    else -> return@let false
                }
            } ?: false
        } ?: false
    }
}
