package app.client.core.common.domain.offers

import app.core.data.remote.model.shop.Shop
import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.resultOf

class ShopsInteractor(private val api: DlpApi) {

    suspend fun getShop(id: Int) = resultOf { api.shop(id) }

    /** The shop the consumer chose (the shop of their profile). */
    suspend fun getSelectedShop(): Shop? =
        resultOf { api.profile() }.getOrNull()?.shopId?.let { getShop(it).getOrNull()?.shopDetails() }
}
