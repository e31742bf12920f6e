package ua.com.wl.dlp.data.api

import app.client.core.common.data.remote.response.model.city.City
import app.core.data.remote.model.shop.Shop
import app.core.data.remote.model.shop.Rubric
import app.core.data.remote.model.shop.ShopResponse
import app.core.ui.feature.data.network.model.shop.ShopDetails
import app.core.data.api.request.ProfileRequest
import app.core.shared.common.data.remote.models.RankList
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import app.core.shared.common.data.remote.models.consumer.profile.QrCodeResponse
import app.rank.response.RankResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import ua.com.wl.core.data.remote.model.shop.ShopItem
import ua.com.wl.dlp.data.api.responses.PagedResponse
import retrofit2.http.Query
import app.client.core.shared.model.remote.promotions.details.PromotionItem
import ua.com.wl.dlp.data.api.responses.embedded.promotion.PromotionTypeEnum
import ua.com.wl.dlp.data.api.responses.consumer.Card
import ua.com.wl.dlp.data.api.responses.consumer.Coupon
import ua.com.wl.dlp.data.api.responses.news.NewsItem
import ui.theme.data.source.remote.models.offers.OfferItem
import ui.theme.domain.model.remote.bookings.booking.Booking
import app.base.core.data.remote.api.requests.auth.AuthRequest
import app.core.common.domain.data.remote.request.auth.SignUpRequest
import ua.com.wl.dlp.data.api.responses.auth.AuthResponse
import ua.com.wl.dlp.data.api.responses.orders.PreOrderResponse
import ua.com.wl.dlp.data.api.responses.orders.PreparationTimeResponse
import ua.com.wl.dlp.data.db.entities.embedded.shop.PreOrderRequest
import ua.com.wl.dlp.data.api.responses.auth.TokenResponse
import ui.theme.data.api.shops.dto.model.Chain
import ui.theme.data.api.shops.dto.model.ChainShop
import ui.theme.data.source.remote.request.feedback.model.FeedbackRequest
import ui.theme.data.source.remote.response.Resource
import app.data.model.business.info.BusinessInfo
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

    @POST("consumer/bookings")
    suspend fun createBooking(@Body fields: Map<String, @JvmSuppressWildcards Any?>): Response<Booking>

    @GET("consumer/bookings/{id}")
    suspend fun booking(@Path("id") id: Int): Response<Booking>

    @POST("consumer/bookings/{id}/reject")
    suspend fun rejectBooking(@Path("id") id: Int): Response<Booking>
    /** Shops page by page; the query takes page, page_size, city_id, chain_id, for_sale, search (3+ characters),
     *  central_point ("lat;lng": each shop gets its distance) and ordering ("distance,-id"). */
    @GET("shops")
    suspend fun shopItems(@QueryMap query: Map<String, String>): Response<PagedResponse<ShopItem>>

    @GET("shops")
    suspend fun shopsForSale(@QueryMap query: Map<String, String>): Response<PagedResponse<ShopDetails>>

    @GET("shops")
    suspend fun shops(@QueryMap query: Map<String, String>): Response<PagedResponse<Shop>>

    @GET("shops")
    suspend fun chainShops(@QueryMap query: Map<String, String>): Response<PagedResponse<ChainShop>>

    @GET("cities")
    suspend fun cities(): Response<PagedResponse<City>>

    @GET("consumer/chain")
    suspend fun currentChain(): Response<Chain>

    @POST("consumer/chain")
    suspend fun selectChain(@Body body: Map<String, Int>): Response<Chain>

    @POST("consumer/shop")
    suspend fun selectShop(@Body body: Map<String, Int>): Response<Profile>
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

    /** The shop's promotions, a page at a time; [type] keeps those of that type. */
    @GET("shops/{id}/promotions")
    suspend fun promotions(
        @Path("id") shopId: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int,
        @Query("type") type: PromotionTypeEnum?
    ): Response<PagedResponse<PromotionItem>>

    @GET("promotions/{id}")
    suspend fun promotion(@Path("id") id: Int): Response<PromotionItem>

    /** The shop's offers that take part in the promotion (of the rubric only, when given). */
    @GET("shops/{id}/offers")
    suspend fun offers(
        @Path("id") shopId: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int,
        @Query("promotion_id") promotionId: Int, @Query("rubric_id") rubricId: Int?,
        @QueryMap filter: Map<String, String>
    ): Response<PagedResponse<OfferItem>>

    @GET("shops/{id}/news")
    suspend fun news(@Path("id") shopId: Int, @Query("page") page: Int): Response<PagedResponse<NewsItem>>

    /** The consumer's active card; 404 when there is none. */
    @GET("consumer/card")
    suspend fun activeCard(): Response<Card>

    @GET("consumer/coupons")
    suspend fun coupons(@Query("page") page: Int): Response<PagedResponse<Coupon>>

    @GET("consumer/bookings")
    suspend fun bookings(@Query("page") page: Int): Response<PagedResponse<Booking>>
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


    @GET("shops/{id}/rubrics/{rubric_id}/offers")
    suspend fun rubricOffers(
        @Path("id") shopId: Int, @Path("rubric_id") rubricId: Int, @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<PagedResponse<OfferItem>>

    @GET("offers/{id}")
    suspend fun offer(@Path("id") offerId: Int): Response<OfferItem>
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
    /** The consumer's shop in the chain the flags select. */
    @GET("shop-chain")
    suspend fun shopChain(@Query("primary") primary: Boolean, @Query("secondary") secondary: Boolean): Response<ShopResponse>

    @GET("shops/{id}/details")
    suspend fun shopDetails(@Path("id") id: Int): Response<ShopDetails>

    @GET("shops/{id}/preparation-time")
    suspend fun preparationTime(@Path("id") id: Int): Response<PreparationTimeResponse>

    @POST("pre-orders")
    suspend fun createPreOrder(@Body request: PreOrderRequest): Response<PreOrderResponse>

    @GET("pre-orders")
    suspend fun preOrders(): Response<List<PreOrderResponse>>

    @POST("auth/sign-out")
    suspend fun signOut(): Response<Unit>

    @GET("consumer/business")
    suspend fun businessInfo(): Response<BusinessInfo>
}
