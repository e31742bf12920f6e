package app.client.core.common.domain.offers

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.client.core.common.data.remote.response.model.city.City
import app.core.data.remote.model.shop.Shop
import app.core.ui.feature.data.network.model.shop.ShopDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.data.api.responses.PageSource
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.resultOf
import ui.theme.data.api.shops.dto.model.ChainShop

class ShopsInteractor(val api: DlpApi) {

    /** The consumer's city, as their profile holds it. */
    private val city = MutableStateFlow<City?>(null)

    /** The shops loaded so far, by id, with the pre-order choices saved on them. */
    private val shops = MutableStateFlow<Map<Int, ShopDetails>>(emptyMap())

    // Counts the saves: a shop saved again after a change of its params is the same object
    private val saves = MutableStateFlow(0)

    suspend fun getShop(id: Int) = resultOf { api.shop(id) }

    fun observeCity(): Flow<City?> = city.onStart { if (city.value == null) refreshCity() }

    fun cityFlow(): Flow<City?> = observeCity()

    fun observeNativeCity(): Flow<City?> = observeCity()

    /** Reads the consumer's city again (a new value, so whoever follows it reloads). */
    suspend fun refreshCity() {
        val cityId = resultOf { api.profile() }.getOrNull()?.cityId ?: return
        city.value = resultOf { api.cities() }.getOrNull()?.results?.find { it.id == cityId }
    }

    suspend fun fetchCurrentChain() = resultOf { api.currentChain() }

    suspend fun selectChain(id: Int) = resultOf { api.selectChain(mapOf("chain_id" to id)) }

    suspend fun saveSelectedShopId(shopId: Int) {
        resultOf { api.selectShop(mapOf("shop_id" to shopId)) }
    }

    suspend fun loadSelectedShop(shopId: Int, isChainsEnabled: Boolean, isLocationByGpsEnabled: Boolean) {
        refreshCity()
    }

    fun observeChainShops(cityId: Int?, chainId: Int, isForSale: Boolean): Flow<List<ChainShop>> =
        flow {
            val shops = resultOf { api.chainShops(query(1, 100, "city_id" to cityId, "chain_id" to chainId, "for_sale" to isForSale.takeIf { it })) }
            emit(shops.getOrNull()?.results.orEmpty())
        }

    fun getShops(cityId: Int, isForSale: Boolean, chainId: Int?, search: String?, firstPage: Int, config: PagingConfig): Flow<PagingData<Shop>> =
        Pager(config) { PageSource(config.pageSize, firstPage) { page, size -> api.shops(query(page, size, "city_id" to cityId, "for_sale" to isForSale.takeIf { it }, "chain_id" to chainId, "search" to search)) } }.flow

    /** The query of a shops page: the pairs with a value. */
    fun query(page: Int, size: Int, vararg filters: Pair<String, Any?>): Map<String, String> =
        (listOf("page" to page, "page_size" to size) + filters).mapNotNull { (key, value) -> value?.let { key to it.toString() } }.toMap()
    suspend fun getShops(page: Int) = resultOf { api.shops(page) }

    suspend fun getOffers(shopId: Int, page: Int, isNovelty: Boolean? = null) =
        resultOf { api.offers(shopId, page, isNovelty) }

    suspend fun getRubrics(shopId: Int, page: Int) = resultOf { api.rubrics(shopId, page) }

    suspend fun getPromotions(shopId: Int, page: Int) = resultOf { api.promotions(shopId, page) }

    suspend fun getNews(shopId: Int, page: Int) = resultOf { api.news(shopId, page) }

    /** The shop the consumer chose (the shop of their profile). */
    suspend fun getSelectedShop(): Shop? =
        resultOf { api.profile() }.getOrNull()?.shopId?.let { getShop(it).getOrNull()?.shopDetails() }
    /** A page of the cities with shops. */
    suspend fun fetchCities(page: Int = 1, pageSize: Int) = resultOf { api.cities(page, pageSize) }
    fun observeShops(primary: Boolean, secondary: Boolean): Flow<Shop?> = flow {
        emit(loadShopChain(primary, secondary).getOrNull())
    }

    fun observeShop(id: Int): Flow<ShopDetails> = saves.map { shops.value[id] }.filterNotNull()

    suspend fun loadShopChain(primary: Boolean, secondary: Boolean): Result<Shop> =
        when (val result = resultOf { api.shopChain(primary, secondary) }) {
            is Result.Success -> result.value.shopDetails()?.let { Result.Success(it) }
                ?: Result.Error(IllegalStateException("No shop chain"))
            is Result.ApiError -> result
            is Result.Error -> result
        }

    suspend fun loadShop(id: Int): Result<ShopDetails> = shops.value[id]?.let { Result.Success(it) } ?: refreshShop(id)

    /** Loads the shop again; the pre-order choices saved on it stay. */
    suspend fun refreshShop(id: Int): Result<ShopDetails> = resultOf { api.shopDetails(id) }.onSuccess { shop ->
        shops.value[id]?.preOrderInfo?.let { shop.preOrderInfo = it }
        saveShop(shop)
    }

    suspend fun saveShop(shop: ShopDetails) {
        shops.value = shops.value + (shop.id to shop)
        saves.value++
    }

    private val cities = MutableStateFlow<List<City>?>(null)

    /** Loads the first page of the cities for [getCities]. */
    suspend fun refreshCities(pageSize: Int) = fetchCities(pageSize = pageSize).onSuccess { cities.value = it.results }

    /** The cities loaded last, or loaded now when none are. */
    suspend fun getCities(): Result<List<City>> =
        cities.value?.let { Result.Success(it) } ?: when (val result = refreshCities(pageSize = 128)) {
            is Result.Success -> Result.Success(result.value.results)
            is Result.ApiError -> result
            is Result.Error -> result
        }
}
