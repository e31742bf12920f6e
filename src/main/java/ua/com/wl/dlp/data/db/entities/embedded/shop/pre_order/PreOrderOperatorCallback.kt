package ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order

/** Whether the consumer waits for the operator's call about the pre-order. */
enum class PreOrderOperatorCallback {
    WAITING,
    NOT_NEED
}
