package ua.com.wl.dlp.data.api

import app.core.data.remote.model.shop.ShopResponse
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import app.base.core.data.remote.api.requests.auth.AuthRequest
import app.client.core.common.data.remote.response.model.city.City
import app.core.common.domain.data.remote.request.auth.SignUpRequest
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.auth.AuthResponse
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

    @POST("auth/authenticate")
    suspend fun authenticate(@Body request: AuthRequest): Response<AuthResponse>

    @POST("auth/sms-code")
    suspend fun sendSmsCode(@Body body: Map<String, String?>): Response<Unit>

    @POST("auth/sign-in")
    suspend fun signIn(@Body request: AuthRequest, @Header("App-Version") version: String?): Response<TokenResponse>

    @POST("auth/sign-up")
    suspend fun signUp(@Body request: SignUpRequest, @Header("App-Version") version: String?): Response<TokenResponse>

    @GET("cities")
    suspend fun cities(@Query("page") page: Int, @Query("page_size") pageSize: Int): Response<PagedResponse<City>>
}
