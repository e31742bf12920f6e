package ui.theme.domain.model.remote.bookings.booking

/** A table booking at a shop: its day, start and end time, guests and state (new, rejected ...). */
class Booking(
    val id: Int = 0,
    val shopId: Int? = null,
    val status: String? = null,
    val date: String? = null,
    val timeStart: String? = null,
    val timeEnd: String? = null,
    val amount: Int? = null,
    val comment: String? = null
)
