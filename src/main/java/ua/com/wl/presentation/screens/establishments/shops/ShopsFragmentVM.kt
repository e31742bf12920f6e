/*
 * Exposes a paged list of for-sale shops that follows the selected city. A coroutine started on
 * ON_CREATE collects the interactor's city flow into a delegated property. Each changed city id is
 * written into cityIdState, and shopsFlow switches to a new paging flow for that id, emitting an
 * empty page alongside it.
 */
package ua.com.wl.presentation.screens.establishments.shops

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.client.core.common.domain.offers.ShopsInteractor
import app.core.common.data.emptyPage
import app.core.common.data.pageConfig
import app.core.common.data.shopsPage
import app.client.core.ui.offers.LoadState
import app.picker.AppDispatchers
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

class ShopsFragmentVM(
    application: Application,
    configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
) : StatelessFragmentViewModel(application) {

    private var cityUpdateJob: Job? = null

    /**
     * Stays null until a city arrives, and while it is null shopsFlow emits only emptyPage.
     */
    val cityIdState: MutableStateFlow<Int?> = MutableStateFlow(null)
    val shopsState: MutableStateFlow<LoadState?> = MutableStateFlow(LoadState.None)
    /**
     * flatMapLatest stops collecting the previous id's paging flow as soon as a new id is emitted.
     */
    val shopsFlow = cityIdState.flatMapLatest { id: Int? ->
        when (id) {
            null -> emptyPage()
            // -1: shops are loaded without a city filter
            -1 -> {
                // flattenMerge(2) collects the empty page and the shop paging flow at the same
                // time rather than one after the other.
                flowOf(
                    emptyPage(),
                    shopsInteractor.shopsPage(
                        locationCoordinates = configurator.locationCoordinates,
                        isForSale = true,
                        config = pageConfig(),
                    )
                        .cachedIn(viewModelScope)
                ).flattenMerge(2)
            }
            else -> {
                flowOf(
                    emptyPage(),
                    shopsInteractor.shopsPage(
                        locationCoordinates = configurator.locationCoordinates,
                        cityId = id,
                        isForSale = true,
                        config = pageConfig(),
                    )
                        .cachedIn(viewModelScope)
                ).flattenMerge(2)
            }
        }
    }

    /**
     * Each assignment goes through FilteredCityIdDelegate.afterChange. The starting value is null.
     */
    private var filteredCityId by FilteredCityIdDelegate(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun observeCityUpdates() {
        // collectLatest cancels handling of an older city as soon as a newer one is emitted.
        viewModelScope.launch(AppDispatchers.io) {
            shopsInteractor.cityFlow()
                .collectLatest { city -> filteredCityId = city?.id }
        }
    }

    private class FilteredCityIdDelegate(
        private val vm: ShopsFragmentVM,
    ) : ObservableProperty<Int?>(null) {

        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            // If the same id arrives twice, for example 5 and then 5, nothing is launched the
            // second time, so shopsFlow keeps its current pages.
            if (newValue != oldValue) {
                // Cancels a write that has not yet run, so an older id cannot land after a newer
                // one.
                vm.cityUpdateJob?.cancel()
                vm.cityUpdateJob = vm.viewModelScope.launch(AppDispatchers.io) {
                    vm.cityIdState.value = newValue
                }
            }
        }
    }
}
