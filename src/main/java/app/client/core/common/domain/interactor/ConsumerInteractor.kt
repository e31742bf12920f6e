package app.client.core.common.domain.interactor

import app.core.data.api.request.ProfileRequest
import app.core.shared.common.data.remote.models.RankList
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import ua.com.wl.dlp.data.api.responses.PagedResponse
import ua.com.wl.dlp.data.api.responses.consumer.Card
import ua.com.wl.dlp.data.api.responses.consumer.Coupon
import ua.com.wl.dlp.domain.Result
import ui.theme.domain.model.remote.bookings.booking.Booking
import app.core.shared.common.data.remote.models.consumer.profile.QrCodeResponse
import kotlinx.coroutines.flow.Flow
import ui.theme.data.source.remote.response.consumer.invite.InviteResponse
import ui.theme.domain.data.model.consumer.profile.rank.Rank

interface ConsumerInteractor {

    suspend fun getProfile(): Result<Profile?>

    /** Sets the consumer's shop (`buildRequest { shopId { ... } }`). */
    suspend fun setShop(request: Map<String, Any>): Result<Profile?>

    suspend fun getActiveCard(): Result<Card>

    suspend fun getCoupons(page: Int): Result<PagedResponse<Coupon>>

    suspend fun getBookings(page: Int): Result<PagedResponse<Booking>>
    /** Sends changed profile fields (e.g. `buildRequestName { ... }`). */
    suspend fun send(request: Map<String, Any>): Result<Profile?>
    /** Fetches the profile and keeps it for [observeProfile]. */
    suspend fun loadProfile(): Result<Profile?>

    fun observeProfile(): Flow<Profile?>

    fun userProfile(): Flow<Profile?>

    /** Sends the changed profile fields; the stored profile becomes the answer. */
    suspend fun setProfile(request: ProfileRequest): Result<Profile?>

    suspend fun getRank(): Result<Rank?>

    /** Fetches the consumer's rank and keeps it for [observeRank]. */
    suspend fun refreshRank(): Result<Rank?>

    fun observeRank(): Flow<Rank?>

    /** The chain's ranks, flagged and sorted by priority. */
    suspend fun getRanks(): Result<RankList>

    suspend fun getQrCode(): Result<QrCodeResponse?>

    suspend fun sendFeedback(
        name: String?,
        email: String?,
        message: String,
        isSubscriptionInquiry: Boolean,
        version: String
    ): Result<Unit?>

    suspend fun activateInviteCode(inviteCode: String): Result<InviteResponse?>
}
