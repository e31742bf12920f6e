/*
 * Each action the ordering screen can send to its view model is one subclass of a sealed class, so
 * a when over OrderingEvent can cover every case without an else. Events without data are
 * singleton objects. The rest carry the chosen id, text, enum or address.
 */
package app.screens.cart.ordering

import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod

/** What the ordering screen tells its view model. */
sealed class OrderingEvent {
    class DeliveryTypeSelected(val id: String) : OrderingEvent()
    class SetDeliveryType(val deliveryType: PreOrderDeliveryType) : OrderingEvent()
    class PickupSelected(val id: String) : OrderingEvent()
    object PaymentMethodClicked : OrderingEvent()
    /**
     * A name that matches no PreOrderPaymentMethod gives a null paymentMethod instead of the
     * exception valueOf would throw.
     */
    class PaymentMethodSelected(val paymentMethod: PreOrderPaymentMethod?) : OrderingEvent() {
        /** A method by its name, as the event bus carries it. */
        constructor(name: String) : this(PreOrderPaymentMethod.values().find { it.name == name })
    }
    object AddDeliveryAddress : OrderingEvent()
    class DeliveryAddressSelected(val address: String) : OrderingEvent()
    class DeliveryAddressRemoved(val address: String) : OrderingEvent()
    class DeliveryTimeSelected(val dateZonedText: String) : OrderingEvent()
    class DateTimeSelected(val date: String, val time: String) : OrderingEvent()
    /**
     * Unlike the other ids here, this id is a PreOrderOperatorCallback, not a String.
     */
    class Operator(val id: PreOrderOperatorCallback) : OrderingEvent()
    /**
     * These text events take null, so a handler must cope with null as well as an empty string.
     */
    class CommentChanged(val text: String?) : OrderingEvent()
    class PromoCodeChanged(val text: String?) : OrderingEvent()
    class NameChanged(val text: String?) : OrderingEvent()
    class EntranceChanged(val text: String?) : OrderingEvent()
    class FlatChanged(val text: String?) : OrderingEvent()
    class FloorChanged(val text: String?) : OrderingEvent()
    object SubmitClicked : OrderingEvent()
    object PaymentReturned : OrderingEvent()
    object PreOrderDismissed : OrderingEvent()
    object PreOrderCanceled : OrderingEvent()
    object Reset : OrderingEvent()
    class AlertMessage(val title: String, val message: String) : OrderingEvent()
}
