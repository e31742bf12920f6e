/*
 * Caches bookings by id in a state flow, which observeBooking maps to one entry. getBooking asks
 * the backend only when the id is not cached, while the other calls always ask it. Each success is
 * stored, and a failure leaves the cache as it was.
 */
package ui.theme.domain.interactor.bookings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.resultOf
import ui.theme.domain.model.remote.bookings.booking.Booking

/** The consumer's table bookings: made, loaded and rejected at the backend, the last known of each kept here. */
class BookingInteractor(private val api: DlpApi) {

    private val bookings = MutableStateFlow<Map<Int, Booking>>(emptyMap())

    fun observeBooking(id: Int): Flow<Booking?> = bookings.map { it[id] }

    suspend fun getBooking(id: Int): Result<Booking> = bookings.value[id]?.let { Result.Success(it) } ?: refreshBooking(id)

    suspend fun refreshBooking(id: Int): Result<Booking> = resultOf { api.booking(id) }.onSuccess(::store)

    suspend fun rejectBooking(id: Int): Result<Booking> = resultOf { api.rejectBooking(id) }.onSuccess(::store)

    suspend fun createBooking(fields: Map<String, Any?>): Result<Booking> = resultOf { api.createBooking(fields) }.onSuccess(::store)

    private fun store(booking: Booking) {
        // Assigning a new map makes the state flow emit; assigning an equal map would not.
        bookings.value = bookings.value + (booking.id to booking)
    }
}
