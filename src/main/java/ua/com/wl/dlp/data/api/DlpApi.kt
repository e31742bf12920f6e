package ua.com.wl.dlp.data.api

import app.core.data.remote.model.shop.Rubric
import app.core.data.remote.model.shop.ShopResponse
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ui.theme.data.source.remote.models.offers.OfferItem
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

    /** The shop's offers, a page at a time; [search] keeps those whose name holds the text. */
    @GET("shops/{id}/offers")
    suspend fun offers(
        @Path("id") shopId: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int,
        @Query("search") search: String? = null
    ): Response<PagedResponse<OfferItem>>

    @GET("shops/{id}/offers/novelties")
    suspend fun noveltyOffers(
        @Path("id") shopId: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int
    ): Response<PagedResponse<OfferItem>>

    @GET("shops/{id}/rubrics")
    suspend fun rubrics(@Path("id") shopId: Int): Response<List<Rubric>>

    @GET("shops/{id}/rubrics/{rubric_id}/offers")
    suspend fun rubricOffers(
        @Path("id") shopId: Int, @Path("rubric_id") rubricId: Int, @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<PagedResponse<OfferItem>>

    @GET("offers/{id}")
    suspend fun offer(@Path("id") offerId: Int): Response<OfferItem>
}
