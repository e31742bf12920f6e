package ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order

/** How a pre-order reaches the consumer; [value] is the backend's name. */
enum class PreOrderDeliveryType(val value: String) {
    DELIVERY("delivery"),
    TAKEAWAY("takeaway"),
    IN_PLACE("in_place")
}
