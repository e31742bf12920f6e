package ua.com.wl.dlp.data.api

import app.core.data.api.request.ProfileRequest
import app.core.data.remote.model.shop.ShopResponse
import app.core.shared.common.data.remote.models.RankList
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import app.core.shared.common.data.remote.models.consumer.profile.QrCodeResponse
import app.rank.response.RankResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ua.com.wl.dlp.data.api.responses.auth.TokenResponse
import ui.theme.data.source.remote.request.feedback.model.FeedbackRequest
import ui.theme.data.source.remote.response.Resource
import ui.theme.data.source.remote.response.consumer.invite.InviteResponse
import ui.theme.domain.data.model.consumer.profile.rank.Rank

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

    @PATCH("consumer/profile")
    suspend fun setProfile(@Body request: ProfileRequest): Response<Profile>

    @GET("consumer/rank")
    suspend fun rank(): Response<Rank>

    @GET("consumer/ranks")
    suspend fun ranks(): Response<RankList>

    @GET("ranks/{id}")
    suspend fun getRank(@Path("id") rankId: Int, @Query("locale") locale: String): Response<RankResponse>

    @GET("consumer/qr-code")
    suspend fun qrCode(): Response<QrCodeResponse>

    @POST("feedback")
    suspend fun submit(@Body request: FeedbackRequest): Response<Unit>

    @POST("consumer/invite/activate")
    suspend fun activateInviteCode(@Body body: Map<String, String>): Response<Resource<InviteResponse?>>
}
