package ua.com.wl.dlp.data.api

import app.core.data.remote.model.shop.ShopResponse
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.client.core.shared.model.remote.promotions.details.PromotionItem
import app.core.data.remote.model.shop.Shop
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.consumer.Card
import ua.com.wl.dlp.data.api.responses.consumer.Coupon
import ua.com.wl.dlp.data.api.responses.news.NewsItem
import ua.com.wl.presentation.screens.home.Rubric
import ui.theme.data.source.remote.models.offers.OfferItem
import ui.theme.domain.model.remote.bookings.booking.Booking
import ua.com.wl.dlp.data.api.responses.auth.TokenResponse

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

    @GET("shops")
    suspend fun shops(@Query("page") page: Int): Response<PagedResponse<Shop>>

    @GET("shops/{id}/offers")
    suspend fun offers(
        @Path("id") shopId: Int,
        @Query("page") page: Int,
        @Query("is_novelty") isNovelty: Boolean?
    ): Response<PagedResponse<OfferItem>>

    @GET("shops/{id}/rubrics")
    suspend fun rubrics(@Path("id") shopId: Int, @Query("page") page: Int): Response<PagedResponse<Rubric>>

    @GET("shops/{id}/promotions")
    suspend fun promotions(@Path("id") shopId: Int, @Query("page") page: Int): Response<PagedResponse<PromotionItem>>

    @GET("shops/{id}/news")
    suspend fun news(@Path("id") shopId: Int, @Query("page") page: Int): Response<PagedResponse<NewsItem>>

    /** The consumer's active card; 404 when there is none. */
    @GET("consumer/card")
    suspend fun activeCard(): Response<Card>

    @GET("consumer/coupons")
    suspend fun coupons(@Query("page") page: Int): Response<PagedResponse<Coupon>>

    @GET("consumer/bookings")
    suspend fun bookings(@Query("page") page: Int): Response<PagedResponse<Booking>>
}
