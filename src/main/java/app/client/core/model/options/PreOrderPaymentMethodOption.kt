package app.client.core.model.options

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** A payment method as the choice dialog lists it. */
class PreOrderPaymentMethodOption(val label: String, val paymentMethod: PreOrderPaymentMethod)
