package ui.theme.domain.model.remote.bookings.booking

import app.core.data.remote.model.shop.Shop

/**
 * A table booking at a shop: its day, start and end time, guests and state (new, rejected ...), and [data], what
 * the home screen shows of it (the shop that serves it, the day and the time).
 */
class Booking(
    val id: Int = 0,
    val shopId: Int? = null,
    val status: String? = null,
    val date: String? = null,
    val timeStart: String? = null,
    val timeEnd: String? = null,
    val amount: Int? = null,
    val comment: String? = null,
    val data: BookingData = BookingData()
)

/** What was booked: the shop that serves it, the day and the time. */
class BookingData(val performerShop: Shop = Shop(), val date: String? = null, val time: String? = null)
