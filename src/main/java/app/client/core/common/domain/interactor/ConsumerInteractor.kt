package app.client.core.common.domain.interactor

import app.core.shared.common.data.remote.models.consumer.profile.Profile
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.consumer.Card
import ua.com.wl.dlp.data.api.responses.consumer.Coupon
import ua.com.wl.dlp.domain.Result
import ui.theme.domain.model.remote.bookings.booking.Booking

interface ConsumerInteractor {

    suspend fun getProfile(): Result<Profile?>

    /** Sets the consumer's shop (`buildRequest { shopId { ... } }`). */
    suspend fun setShop(request: Map<String, Any>): Result<Profile?>

    suspend fun getActiveCard(): Result<Card>

    suspend fun getCoupons(page: Int): Result<PagedResponse<Coupon>>

    suspend fun getBookings(page: Int): Result<PagedResponse<Booking>>
    /** Sends changed profile fields (e.g. `buildRequestName { ... }`). */
    suspend fun send(request: Map<String, Any>): Result<Profile?>
}
