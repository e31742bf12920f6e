package app.client.core.common.domain.offers

import app.core.data.remote.model.shop.Shop
import app.core.ui.feature.data.network.model.shop.Shop2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.resultOf

class ShopsInteractor(private val api: DlpApi) {

    /** The shops loaded so far, by id, with the pre-order choices saved on them. */
    private val shops = MutableStateFlow<Map<Int, Shop2>>(emptyMap())

    // Counts the saves: a shop saved again after a change of its params is the same object
    private val saves = MutableStateFlow(0)

    suspend fun getShop(id: Int) = resultOf { api.shop(id) }

    fun observeShops(primary: Boolean, secondary: Boolean): Flow<Shop?> = flow {
        emit(loadShopChain(primary, secondary).getOrNull())
    }

    fun observeShop(id: Int): Flow<Shop2> = saves.map { shops.value[id] }.filterNotNull()

    suspend fun loadShopChain(primary: Boolean, secondary: Boolean): Result<Shop> =
        when (val result = resultOf { api.shopChain(primary, secondary) }) {
            is Result.Success -> result.value.shopDetails()?.let { Result.Success(it) }
                ?: Result.Error(IllegalStateException("No shop chain"))
            is Result.ApiError -> result
            is Result.Error -> result
        }

    suspend fun loadShop(id: Int): Result<Shop2> = shops.value[id]?.let { Result.Success(it) } ?: refreshShop(id)

    /** Loads the shop again; the pre-order choices saved on it stay. */
    suspend fun refreshShop(id: Int): Result<Shop2> = resultOf { api.shopDetails(id) }.onSuccess { shop ->
        shops.value[id]?.preOrderInfo?.let { shop.preOrderInfo = it }
        saveShop(shop)
    }

    suspend fun saveShop(shop: Shop2) {
        shops.value = shops.value + (shop.id to shop)
        saves.value++
    }
}
