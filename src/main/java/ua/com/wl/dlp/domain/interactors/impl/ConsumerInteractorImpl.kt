package ua.com.wl.dlp.domain.interactors.impl

import app.client.core.common.domain.interactor.ConsumerInteractor
import app.core.shared.common.data.remote.models.consumer.profile.Profile
import retrofit2.Response
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.resultOf

class ConsumerInteractorImpl(private val api: DlpApi) : ConsumerInteractor {

    fun consumerRepository(): DlpApi = api

    suspend fun <T> execute(call: suspend () -> Response<T>): Result<T> = resultOf(call)

    override suspend fun getProfile(): Result<Profile?> = FetchProfileAction(this)()

    override suspend fun setShop(request: Map<String, Any>): Result<Profile?> = execute { api.updateProfile(request) }

    override suspend fun getActiveCard() = execute { api.activeCard() }

    override suspend fun getCoupons(page: Int) = execute { api.coupons(page) }

    override suspend fun getBookings(page: Int) = execute { api.bookings(page) }
    override suspend fun send(request: Map<String, Any>): Result<Profile?> = execute { api.updateProfile(request) }
}
