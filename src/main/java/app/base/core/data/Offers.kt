package app.base.core.data

import androidx.paging.PagingData
import app.client.core.common.domain.offers.OffersRepository
import app.client.core.common.domain.offers.ShopsInteractor
import app.core.data.remote.model.shop.Shop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ua.com.wl.dlp.domain.interactors.OffersSource
import ui.theme.data.source.remote.models.offers.OfferItem

/** The consumer's shop (the one they selected), for the lists that follow it. */
fun ShopsInteractor.shopChainFlow(): Flow<Shop?> = flow { emit(getSelectedShop()) }

/** No narrowing of the offers beyond the shop, promotion and rubric: the extra query is empty. */
fun offersFilter(): Map<String, String> = emptyMap()

/** The [source]'s offers, paged: those of the shop that take part in the promotion (and the rubric, when given). */
fun OffersRepository.getOffers(
    source: OffersSource, shopId: Int, promotionId: Int, rubricId: Int?, filter: Map<String, String>
): Flow<PagingData<OfferItem>> = when (source) {
    OffersSource.SHOP -> promotionOffers(shopId, promotionId, rubricId, filter)
}
