/*
 * Shows a paged list of novelty offers with pull-to-refresh, and lets the user open an offer or
 * change its pre-order count. The view model's paging flow is collected on the IO dispatcher and
 * each PagingData is handed to the injected adapter on the main thread. Two observers watch the
 * paging and visibility state. The adapter's click callbacks are set again each time the view is
 * created, but the divider, the footer and the flow collection are set up only when the binding is
 * new. Adding a pre-order may first show a one-time schedule warning for the shop.
 */
package ua.com.wl.presentation.screens.offers.novelty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.di.FragmentScreen
import core.app.main.common.paging.adapter.collectPagingLiveData
import app.ui.view.layout.binding.FragmentNoveltyOffersBinding
import core.app.main.data.pagingLiveData
import core.app.main.data.showMessageDialog
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import core.app.main.data.source.local.prefs.WarnScheduleDataStore
import core.app.main.data.toWorkScheduleState
import ua.com.wl.utils.toolbarContent
import core.app.main.ui.ToolbarHost
import ua.com.wl.ui.ToolbarOwner
import app.offers.novelty.observers.NoveltyPagingObserver
import app.offers.novelty.observers.NoveltyVisibilityObserver
import core.app.main.ui.screens.offers.novelty.OfferArgs
import app.views.paging.LoadStateFooterAdapter
import app.picker.AppDispatchers
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.ext.common.util.ui.addDivider
import shared.ext.common.util.ui.awaitRefresh
import shared.ext.common.util.ui.setupPaging
import shared.ext.common.util.ui.currentLifecycleOwner
import shared.ext.common.util.ui.currentNavDestination
import lib.ui.common.util.ext.findNavControllerOrNull
import shared.ext.common.util.ui.toolbarTitle
import shared.ext.common.util.ui.viewScope
import ua.com.wl.presentation.screens.offers.OffersAdapter

@FragmentScreen
class NoveltyOffersFragment : BaseFragment<FragmentNoveltyOffersBinding, NoveltyOffersFragmentVM>(), ToolbarOwner,
    ToolbarHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var warnScheduleDataStore: WarnScheduleDataStore

    @Inject
    lateinit var adapter: OffersAdapter
    @JvmField var hasLoadedItems = false
    /**
     * Keeps the last schedule dialog so that a new warning can dismiss the old one before it is
     * shown.
     */
    private var warnDialog: MaterialDialog? = null
    @JvmField var isInitialLoad = true

    override fun getLayoutId(): Int
        = R.layout.fragment_novelty_offers

    // Data binding variable id of the view model
    override fun getViewModelVariableId(): Int
        = 8

    override fun createViewModel(state: Bundle?, binding: FragmentNoveltyOffersBinding): NoveltyOffersFragmentVM {
        // The provider is scoped to this fragment, so every call returns the same view model
        // instance for this fragment.
        return ViewModelProvider(this, viewModelFactory).get(NoveltyOffersFragmentVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh runs onRefresh, which hides the spinner once the adapter's reload is
        // done.
        binding?.refreshLayout?.setOnRefreshListener { onRefresh() }
        pagingLiveData?.observe(
            viewLifecycleOwner,
            NoveltyVisibilityObserver<Boolean>(this)
        )

        // Navigation waits until the fragment is resumed, and it is skipped when no nav controller
        // is found for this destination. The shop id is DEFAULT_INT (0) when the view model or the
        // shop is null.
        adapter.onOfferClick = { offer ->
            lifecycleScope.launchWhenResumed {
                findNavControllerOrNull(R.id.noveltyOffersFragment)?.navigate(
                    R.id.offer,
                    OfferArgs.toBundle(
                        offerId = offer.id,
                        shopId = viewModel?.getShop()?.id ?: DEFAULT_INT,
                        isCartEnabled = true,
                        isPreOrderAllowed = true
                    )
                )
            }
        }
        // The schedule check runs in its own coroutine, so the counter goes up at once whether or
        // not the warning appears.
        adapter.onPreOrderPlus = { offer ->
            checkShopWorkSchedule()
            viewModel?.incOfferPreOrderCounter(offer.id, offer.price)
        }
        adapter.onPreOrderMinus = { offer -> viewModel?.decOfferPreOrderCounter(offer.id, offer.price) }

        // This block must not run again on a reused binding: a second divider decoration would be
        // added and a second collector would submit duplicate data.
        if (!bindingReused) {
            binding?.recyclerView?.addDivider(
                R.drawable.shape_divider_small,
                showLastDivider = true
            )

            adapter.setupPaging()
            // The footer adapter shows the load state after the last offer.
            binding?.recyclerView?.adapter =
                adapter.withLoadStateFooter(
                    LoadStateFooterAdapter()
                )
            adapter.collectPagingLiveData(currentLifecycleOwner)
                .observe(
                    this,
                    NoveltyPagingObserver<Any>(this)
                )

            // The collection uses the fragment's lifecycleScope, not the view's scope, so it
            // outlives view recreation. collectLatest drops an older PagingData when a newer one
            // arrives, and submitData runs on the main thread.
            lifecycleScope.launch(AppDispatchers.io) {
                viewModel?.pagingDataFlow?.collectLatest { pagingData ->
                    withContext(AppDispatchers.main.immediate) {
                        adapter.submitData(pagingData)
                    }
                }
            }
        }
    }

    override fun getToolbarContent() = toolbarContent {
        navigationIcon {
            R.drawable.ic_nav_back
        }
        title {
            currentNavDestination()?.toolbarTitle()
        }
    }

    override fun isToolbarEnabled(): Boolean = true

    /**
     * This runs in viewScope, so it is cancelled with the view and never touches a binding that
     * has been destroyed.
     */
    private fun onRefresh() = viewScope.launch {
        adapter.awaitRefresh()
        binding?.refreshLayout?.isRefreshing = false
    }

    // Warns about the shop's work schedule when the data store allows it for this shop
    private fun checkShopWorkSchedule() = viewScope.launch {
        val shop = viewModel?.getShop()
        val workSchedule = shop?.toWorkScheduleState()

        // The warning is shown only when the shop's schedule is in the Warning state and the data
        // store still needs a warning for that shop id.
        if (workSchedule is WorkScheduleState.Warning && shop != null
            && warnScheduleDataStore.isWarningNeeded(shop.id)) {

            // The shop is marked as warned before the dialog opens, so later plus presses for the
            // same shop show nothing.
            withContext(AppDispatchers.io){ warnScheduleDataStore.markWarned(shop.id) }
            warnDialog?.dismiss()

            warnDialog = showMessageDialog(
                requireContext(),
                title = getString(R.string.work_schedule_warning),
                message = getString(R.string.work_schedule_message, workSchedule.describe(requireContext())),
                false,
                false,
                positiveButtonText = getString(R.string.action_close)
            )
        }
    }

    companion object{
        private const val DEFAULT_INT = 0
    }
}
