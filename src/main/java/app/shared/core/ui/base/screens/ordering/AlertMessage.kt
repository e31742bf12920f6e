package app.shared.core.ui.base.screens.ordering

/** What the ordering screen shows after a check or a created pre-order. */
sealed class AlertMessage {

    class Dialog(val title: String, val message: String) : AlertMessage()

    /** A pre-order paid online: [text] holds its payment details. */
    class Payment(val orderId: Int, val text: String) : AlertMessage()
}
