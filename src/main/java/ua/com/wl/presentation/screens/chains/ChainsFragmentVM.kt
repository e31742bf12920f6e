/*
 * Holds the state for a chain-selection screen. The native city id and a selected chain id
 * together drive a list of that chain's shops. The native city alone drives a paged shop list,
 * cached in the view model scope. A chain is picked through triggerChainSelection; selectChain
 * then sends the current pick to the interactor and, on success, reloads shops using flags from
 * the configurator.
 */
package ua.com.wl.presentation.screens.chains

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.theme.data.defaultPagingConfig
import ui.theme.data.emptyPagingFlow
import ui.theme.data.reloadShops
import ui.theme.data.api.shops.dto.model.ChainShop
import app.core.data.remote.model.shop.Shop
import app.client.core.common.domain.offers.ShopsInteractor
import app.client.core.ui.offers.LoadState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

class ChainsFragmentVM(
    application: Application,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor
) : StatelessFragmentViewModel(application) {

    /* Поток, который хранит состояние подгрузки данных/ Можно отображать штуку загрузки и тд */
    val loadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.Initial)

    /**
     * -1 marks "no chain chosen"; while it holds, chainShops gets no shops.
     */
    val selectedChainId = MutableStateFlow(-1)

    private val nativeCityId: Flow<Int?> = shopsInteractor.observeNativeCity()
        .map { city -> city?.id }

    /**
     * Содержит список магазинов одной знашей родной сети */
    val chainShops: LiveData<List<ChainShop>> = combine(nativeCityId, selectedChainId) { cityId, chainId -> cityId to chainId }
        .flatMapLatest {
            val (cityId, chainId) = it
            // flatMapLatest drops the previous chain stream whenever the city or chain changes; a
            // null city id is passed on unchanged.
            if (chainId != -1) shopsInteractor.observeChainShops(cityId, chainId, false) else emptyFlow()
        }.asLiveData()


    /**
     * Поток с магазинами в родном городе */
    @Suppress("OPT_IN_WARNINGS")
    val shops: Flow<PagingData<Shop>> = nativeCityId.flatMapLatest { cityId ->
        cityId ?.let {
            // cachedIn keeps loaded pages across collectors, and a null city yields the empty
            // paging flow instead.
            shopsInteractor.getShops(cityId, configurator.isShopsFeatureEnabled(), null, null, 1, defaultPagingConfig()).cachedIn(viewModelScope)
        } ?: emptyPagingFlow()
    }

    suspend fun selectChain() {
        // Reads selectedChainId at call time, so after triggerChainSelection's emit runs; a value
        // still at -1 is sent as is.
        shopsInteractor.selectChain(selectedChainId.value).onSuccess {
            // Runs only on success; a failed result is ignored.
            shopsInteractor.reloadShops(
                chainsFeatureEnabled = configurator.isChainsEnabled(),
                shopsFeatureEnabled = configurator.isShopsFeatureEnabled()
            )
        }
    }

    fun triggerChainSelection(chainId: Int) {
        viewModelScope.launch {
            selectedChainId.emit(chainId)
        }
    }
}
