/*
 * Lists how a pre-order can be paid: cash, card or online.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order

enum class PreOrderPaymentMethod {
    CASH,
    CARD,
    ONLINE
}
