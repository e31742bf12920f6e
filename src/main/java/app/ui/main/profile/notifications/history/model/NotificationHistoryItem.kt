package app.ui.main.profile.notifications.history.model

/**
 * A push the consumer received, as listed in the notifications history. Its title and message come
 * as texts, or as string keys ([titleKey], [messageKey]) with [bodyArgs] for the message.
 */
class NotificationHistoryItem(
    val data: Data,
    val isRead: Boolean,
    /** When it came, in epoch milliseconds. */
    val time: Long,
    val title: String? = null,
    val message: String? = null,
    val titleKey: String? = null,
    val messageKey: String? = null,
    val bodyArgs: List<String>? = null,
    val notifyKey: String? = null
) {
    class Data(val pushType: PushTypeEnum?)
}

/** The kinds of push; the notifications history picks a row's icon and texts by their order. */
enum class PushTypeEnum {
    CUSTOM,
    RANK,
    SHOP_BECAME_AVAILABLE,
    BONUSES,
    ORDER,
    COUPON,
    ARTICLE,
    TABLE_RESERVATION,
    PROMOTION,
    PRE_ORDER,
    SHOP_REWARD,
    REWARD,
    GIFT,
    CASH_BACK
}
