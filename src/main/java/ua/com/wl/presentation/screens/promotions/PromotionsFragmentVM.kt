/*
 * Pages the promotions of the selected shop through a filter held in a StateFlow. Each new filter
 * value makes flatMapLatest look up the shop again and start a new stream, and cachedIn keeps the
 * latest pages in viewModelScope. No selected shop gives an empty paging flow.
 */
package ua.com.wl.presentation.screens.promotions

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.client.core.common.domain.offers.ShopsInteractor
import app.client.core.shared.domain.interactors.PromotionsInteractor
import app.client.core.shared.model.remote.promotions.details.PromotionItem
import app.client.core.ui.offers.LoadState
import app.core.data.remote.model.shop.Shop
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ui.theme.data.emptyPagingFlow

/** The promotions of the consumer's shop; a new filter reloads them. */
class PromotionsFragmentVM(
    application: Application,
    configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val promotionsInteractor: PromotionsInteractor
) : StatelessFragmentViewModel(application) {

    /** The job applying the latest filter. */
    @JvmField var filterJob: Job? = null

    @JvmField val pagingUiState = MutableStateFlow<LoadState>(LoadState.Loading(true))

    /**
     * Starts with the default filter, whose null type means all promotions.
     */
    private val filter = MutableStateFlow(PromotionsFilter())

    /**
     * StateFlow skips values equal to the current one, so applying an equal filter does not
     * reload. For example, applying PromotionsFilter() again while it is the current filter
     * changes nothing.
     */
    val promotions: Flow<PagingData<PromotionItem>> = filter.flatMapLatest { filter ->
        getShop()?.let { promotionsInteractor.getPromotions(it.id, filter) } ?: emptyPagingFlow()
    }.cachedIn(viewModelScope)

    suspend fun getShop(): Shop? = shopsInteractor.getSelectedShop()

    suspend fun applyFilter(filter: PromotionsFilter) = this.filter.emit(filter)
}
