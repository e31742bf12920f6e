package ua.com.wl.dlp.data.api

import app.core.data.remote.model.shop.ShopResponse
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import ua.com.wl.dlp.data.api.responses.auth.TokenResponse
import ui.theme.domain.model.remote.bookings.booking.Booking

/** The backend's REST API; a request carries the consumer's token in its Authorization header. */
interface DlpApi {

    @POST("auth/token/refresh")
    suspend fun refreshToken(@Body body: Map<String, String?>): Response<TokenResponse>

    @GET("consumer/profile")
    suspend fun profile(): Response<Profile>

    @PATCH("consumer/profile")
    suspend fun updateProfile(@Body fields: Map<String, @JvmSuppressWildcards Any>): Response<Profile>

    @GET("shops/{id}")
    suspend fun shop(@Path("id") id: Int): Response<ShopResponse>

    @GET("consumer/bookings")
    suspend fun bookings(): Response<List<Booking>>

    @POST("consumer/bookings")
    suspend fun createBooking(@Body fields: Map<String, @JvmSuppressWildcards Any?>): Response<Booking>

    @GET("consumer/bookings/{id}")
    suspend fun booking(@Path("id") id: Int): Response<Booking>

    @POST("consumer/bookings/{id}/reject")
    suspend fun rejectBooking(@Path("id") id: Int): Response<Booking>
}
