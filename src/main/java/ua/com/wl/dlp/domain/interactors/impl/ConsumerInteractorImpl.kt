/*
 * Implements the consumer operations over DlpApi. Every call goes through execute, so failures
 * come back as Result values rather than exceptions. The nested ProfileAssistant holds state flows
 * that callers observe. getProfile, setProfile and getQrCode pass a success on to updateProfile or
 * handleQrCodeResponse, and refreshRank writes the rank flow.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.content.Context
import app.client.core.common.domain.interactor.ConsumerInteractor
import app.core.data.api.request.ProfileRequest
import app.core.shared.common.data.remote.models.RankList
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import app.core.shared.common.data.remote.models.consumer.profile.QrCodeResponse
import app.picker.AppDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import retrofit2.Response
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.resultOf
import ui.theme.data.source.remote.request.feedback.model.FeedbackRequestBuilder
import ui.theme.data.source.remote.response.consumer.invite.InviteResponse
import ui.theme.domain.data.model.consumer.profile.rank.Rank
import java.util.Locale

class ConsumerInteractorImpl(val context: Context, private val api: DlpApi) : ConsumerInteractor {

    /** Keeps what the backend answered about the consumer. */
    class ProfileAssistant {
        val dispatcher = AppDispatchers.io
        /**
         * Null until a profile is saved; observeProfile and userProfile both expose this same
         * flow.
         */
        val profile = MutableStateFlow<Profile?>(null)
        val rank = MutableStateFlow<Rank?>(null)
        val qrCode = MutableStateFlow<QrCodeResponse?>(null)
        val invite = MutableStateFlow<InviteResponse?>(null)

        /**
         * A StateFlow ignores a value equal to its current one, so saving an equal profile does
         * not notify collectors again.
         */
        fun saveProfile(profile: Profile) {
            this.profile.value = profile
        }

        fun processQrCodeResponse(response: QrCodeResponse) {
            qrCode.value = response
        }

        fun processInviteResponse(response: InviteResponse) {
            invite.value = response
        }
    }

    /**
     * One per interactor instance, so the stored flows live exactly as long as this interactor.
     */
    val profileAssistant = ProfileAssistant()

    val feedbackRepository: DlpApi get() = api

    fun consumerRepository(): DlpApi = api

    /**
     * resultOf rethrows cancellation, maps a server answer of 500 or above to ApiError and any
     * other non-success answer to Error, and turns thrown exceptions into Error.
     */
    suspend fun <T> execute(call: suspend () -> Response<T>): Result<T> = resultOf(call)

    /**
     * FetchProfileAction is invoked as a function, and only its success reaches updateProfile.
     */
    override suspend fun getProfile(): Result<Profile?> = FetchProfileAction(this)().onSuccessSuspend { updateProfile(it) }

    /**
     * setShop and send both call updateProfile with the given map and leave the stored profile
     * flow as it was.
     */
    override suspend fun setShop(request: Map<String, Any>): Result<Profile?> = execute { api.updateProfile(request) }

    override suspend fun getActiveCard() = execute { api.activeCard() }

    override suspend fun getCoupons(page: Int) = execute { api.coupons(page) }

    override suspend fun getBookings(page: Int) = execute { api.bookings(page) }
    override suspend fun send(request: Map<String, Any>): Result<Profile?> = execute { api.updateProfile(request) }
    override suspend fun loadProfile(): Result<Profile?> = getProfile()

    override fun observeProfile(): Flow<Profile?> = profileAssistant.profile

    override fun userProfile(): Flow<Profile?> = profileAssistant.profile

    override suspend fun setProfile(request: ProfileRequest): Result<Profile?> =
        execute { api.setProfile(request) }.onSuccessSuspend { updateProfile(it) }

    override suspend fun getRank(): Result<Rank?> = FetchCurrentRankAction(this)()

    /**
     * Only a success writes the rank flow, so a failure keeps the last known rank.
     */
    override suspend fun refreshRank(): Result<Rank?> = getRank().onSuccess { profileAssistant.rank.value = it }

    override fun observeRank(): Flow<Rank?> = profileAssistant.rank

    /**
     * A successful ranks answer goes to loadRanks, whose Result is returned; either failure is
     * returned unchanged.
     */
    override suspend fun getRanks(): Result<RankList> = when (val result = execute { api.ranks() }) {
        is Result.Success -> loadRanks(result.value)
        else -> result
    }

    override suspend fun getQrCode(): Result<QrCodeResponse?> =
        execute { api.qrCode() }.onSuccessSuspend { handleQrCodeResponse(it) }

    /** The consumer's rank [rankId] as the chain describes it in the device's language. */
    suspend fun getRankDetails(rankId: Int) = execute { fetchRank(rankId, Locale.getDefault().language) }

    /**
     * An explicit name wins over the stored profile's name; if no profile has been saved and no
     * name is given, the name stays null.
     */
    override suspend fun sendFeedback(
        name: String?,
        email: String?,
        message: String,
        isSubscriptionInquiry: Boolean,
        version: String
    ): Result<Unit?> {
        // Read once here, and null until a profile has been saved.
        val profile = profileAssistant.profile.value
        val request = FeedbackRequestBuilder().apply {
            // FeedbackRequestInit fills the builder first, so the two assignments below override
            // whatever it set for the name and the subscription flag.
            FeedbackRequestInit(this@ConsumerInteractorImpl, isSubscriptionInquiry, null, profile, email, message, version)(this)
            this.name = name ?: profile?.name
            this.isSubscriptionInquiry = isSubscriptionInquiry
        }.build()
        // LeaveFeedbackAction's call runs inside execute, so its failures also come back as a
        // Result.
        return execute { LeaveFeedbackAction(this, request)() }
    }

    /**
     * On success the mapped answer is handled and returned as a new Success; both failure kinds
     * are passed through unchanged.
     */
    override suspend fun activateInviteCode(inviteCode: String): Result<InviteResponse?> =
        when (val result = execute { api.activateInviteCode(mapOf("invite_code" to inviteCode)) }) {
            is Result.Success -> ActivateInviteCodeMapper(result.value).let {
                // Runs before the Success is built, so the caller gets the result only after the
                // handler has finished.
                ActivateInviteCodeHandler(this).handle(it)
                Result.Success(it)
            }
            is Result.ApiError -> result
            is Result.Error -> result
        }
}
