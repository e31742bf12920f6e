package ui.theme.data

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.client.core.common.domain.offers.ShopsInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

fun defaultPagingConfig() = PagingConfig(20, initialLoadSize = 20)

fun <T : Any> emptyPagingFlow(): Flow<PagingData<T>> = flowOf(PagingData.empty())

/** After the consumer's chain changed: their city is read again, so the shop lists follow. */
suspend fun ShopsInteractor.reloadShops(chainsFeatureEnabled: Boolean, shopsFeatureEnabled: Boolean) {
    if (chainsFeatureEnabled || shopsFeatureEnabled) refreshCity()
}
