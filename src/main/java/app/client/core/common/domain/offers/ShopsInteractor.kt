package app.client.core.common.domain.offers

import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.resultOf

class ShopsInteractor(private val api: DlpApi) {

    suspend fun getShop(id: Int) = resultOf { api.shop(id) }

    /** A page of the cities with shops. */
    suspend fun fetchCities(page: Int = 1, pageSize: Int) = resultOf { api.cities(page, pageSize) }
}
