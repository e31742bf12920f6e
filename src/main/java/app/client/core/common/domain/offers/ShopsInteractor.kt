package app.client.core.common.domain.offers

import ua.com.wl.dlp.data.api.DlpApi
import ua.com.wl.dlp.domain.resultOf

class ShopsInteractor(private val api: DlpApi) {

    suspend fun getShop(id: Int) = resultOf { api.shop(id) }

    suspend fun getShops(page: Int) = resultOf { api.shops(page) }

    suspend fun getOffers(shopId: Int, page: Int, isNovelty: Boolean? = null) =
        resultOf { api.offers(shopId, page, isNovelty) }

    suspend fun getRubrics(shopId: Int, page: Int) = resultOf { api.rubrics(shopId, page) }

    suspend fun getPromotions(shopId: Int, page: Int) = resultOf { api.promotions(shopId, page) }

    suspend fun getNews(shopId: Int, page: Int) = resultOf { api.news(shopId, page) }
}
