package ua.com.wl.presentation.screens.offers.rubrics

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.client.core.common.domain.offers.OffersCache
import app.client.core.common.domain.offers.OffersRepository
import app.client.core.common.domain.offers.ShopsInteractor
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel
import app.client.core.ui.offers.LoadState
import app.core.ui.feature.data.network.model.shop.CartSummary
import app.core.data.remote.model.shop.Rubric
import app.core.data.remote.model.shop.Shop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ua.com.wl.data.properties.Configurator

/** The selected shop's menu: the shop, its rubrics and the pre-order cart's size. */
class RubricsFragmentVM(
    application: Application,
    private val configurator: Configurator,
    cache: OffersCache,
    private val shopsInteractor: ShopsInteractor,
    private val repository: OffersRepository
) : BaseViewModel(application) {

    val shop = MutableLiveData<Shop>()

    val rubrics = MutableLiveData<List<Rubric>?>()

    /** The shop, under the name the header's binding reads. */
    val shops: LiveData<Shop> get() = shop

    /** The pre-order cart: how many offers, and their sum. */
    val cartProducts = cache.cart.map { cart ->
        CartSummary(count = cart.values.sumOf { it.count }, total = cart.values.sumOf { (it.price?.toDoubleOrNull() ?: 0.0) * it.count }.toFloat())
    }.asLiveData()

    val loadState = MutableLiveData<LoadState>(LoadState.Loading(true))

    val pickupSelected = MutableLiveData(false)

    val deliverySelected = MutableLiveData(false)

    /** Reloads the selected shop and its rubrics (the shop may have been changed elsewhere). */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun observeShopUpdates() {
        viewModelScope.launch {
            val selected = shopsInteractor.getSelectedShop() ?: return@launch
            shop.value = selected
            val result = repository.getRubrics(selected.id)
                .onSuccess { loadState.value = if (it.results.isEmpty()) LoadState.Empty else LoadState.Loaded }
                .error { loadState.value = LoadState.Error(it) }
            rubrics.value = result.getOrNull()?.results
        }
    }
}
