package app.client.core.common.domain.interactor

import app.core.shared.common.data.remote.models.consumer.profile.Profile
import ua.com.wl.dlp.domain.Result

interface ConsumerInteractor {

    suspend fun getProfile(): Result<Profile?>

    /** Sets the consumer's shop (`buildRequest { shopId { ... } }`). */
    suspend fun setShop(request: Map<String, Any>): Result<Profile?>

    /** Sends changed profile fields (e.g. `buildRequestName { ... }`). */
    suspend fun send(request: Map<String, Any>): Result<Profile?>
}
