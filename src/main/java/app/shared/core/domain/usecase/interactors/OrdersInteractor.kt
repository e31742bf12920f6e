/*
 * Runs the pre-order API calls through resultOf, which turns each reply into a Result. Only the
 * preparation time is reshaped, down to its minutes. ApiError and Error results are passed through
 * as they are.
 */
package app.shared.core.domain.usecase.interactors

import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.db.entities.embedded.shop.PreOrderRequest
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.resultOf

class OrdersInteractor(private val api: DlpApi) {

    /** The shop's preparation time, in minutes. */
    suspend fun loadPreparationTime(shopId: Int): Result<Int> = when (val result = resultOf { api.preparationTime(shopId) }) {
        is Result.Success -> Result.Success(result.value.minutes)
        is Result.ApiError -> result
        is Result.Error -> result
    }

    suspend fun createPreOrder(request: PreOrderRequest) = resultOf { api.createPreOrder(request) }

    suspend fun loadPreOrders() = resultOf { api.preOrders() }
}
