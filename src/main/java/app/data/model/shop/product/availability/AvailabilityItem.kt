package app.data.model.shop.product.availability

/** Something shown on a card that may be out of stock; a card covers it while it is not available. */
interface AvailabilityItem {
    val isAvailable: Boolean
}
