package ua.com.wl.dlp.data.api

import app.core.data.remote.model.shop.ShopResponse
import app.core.ui.feature.data.network.model.shop.Shop2
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.orders.PreOrderResponse
import ua.com.wl.dlp.data.api.responses.orders.PreparationTimeResponse
import ua.com.wl.dlp.data.db.entities.embedded.shop.PreOrderRequest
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

    /** The consumer's shop in the chain the flags select. */
    @GET("shop-chain")
    suspend fun shopChain(@Query("primary") primary: Boolean, @Query("secondary") secondary: Boolean): Response<ShopResponse>

    @GET("shops/{id}/details")
    suspend fun shopDetails(@Path("id") id: Int): Response<Shop2>

    @GET("shops/{id}/preparation-time")
    suspend fun preparationTime(@Path("id") id: Int): Response<PreparationTimeResponse>

    @POST("pre-orders")
    suspend fun createPreOrder(@Body request: PreOrderRequest): Response<PreOrderResponse>

    @GET("pre-orders")
    suspend fun preOrders(): Response<List<PreOrderResponse>>
}
