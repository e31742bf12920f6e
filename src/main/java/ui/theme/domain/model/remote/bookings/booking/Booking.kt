package ui.theme.domain.model.remote.bookings.booking

import app.core.data.remote.model.shop.Shop

/** A table reservation of the consumer. */
class Booking(val id: Int = 0, val data: BookingData = BookingData())

/** What was booked: the shop that serves it, the day and the time. */
class BookingData(val performerShop: Shop = Shop(), val date: String? = null, val time: String? = null)
