/*
 * Shows a shop's promotion screen, with a paged list of offers, a list of links and a back-arrow
 * toolbar. On view creation it attaches a refresh listener and adapter callbacks that either open
 * an offer or change its pre-order counter. While isAdapterBound is false, it also attaches the
 * adapters and observes the view model's paging and promotion data. Adding an offer to the
 * pre-order fetches the shop and may show a working-hours warning, at most once per shop. The
 * navigation arguments give the shop id and the cart and pre-order flags, which are passed on to
 * the offer screen.
 */
package ua.com.wl.presentation.screens.promotion

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.picker.AppDispatchers
import shared.ext.common.util.ui.addDivider
import ua.com.wl.extensions.findNavControllerSafely
import app.mobile.core.extensions.getBackStackEntry
import app.mobile.core.extensions.title
import app.di.FragmentScreen
import app.viewmodel.ViewModelFactories
import core.app.main.common.paging.adapter.collectPagingLiveData
import ua.com.wl.ui.ToolbarContent
import core.app.main.ui.ToolbarHost
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.ui.ViewCallbacks
import app.promotion.fragment.PromotionFragmentArgs
import app.promotion.fragment.PromotionImageObserver
import app.promotion.fragment.PromotionRefreshListener
import app.promotion.fragment.PromotionUiStateObserver
import app.promotion.fragment.PromotionVisibilityObserver
import app.mobile.core.presentation.widgets.links.LinkAdapter
import core.app.main.data.source.local.prefs.WarnScheduleDataStore
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import app.ui.view.layout.binding.FragmentPromotionBinding
import app.mobile.core.shared.getCartNotEmptyLiveData
import app.mobile.core.shared.openUrl
import core.app.main.data.showMessageDialog
import core.app.main.data.toWorkScheduleState
import ua.com.wl.utils.toolbarContent
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.presentation.screens.offers.OffersAdapter

@FragmentScreen
class PromotionFragment : BaseFragment<FragmentPromotionBinding, PromotionFragmentVM>(),
    ToolbarOwner,
    ViewCallbacks,
    ToolbarHost {

    /**
     * The delegate reads the fragment's arguments when first accessed, so the arguments must be
     * set before this property is used.
     */
    private val args: PromotionFragmentArgs by navArgs()

    override val isCartEnabled: Boolean
        get() = args.isCartEnabled

    override fun createViewModel(
        savedInstanceState: Bundle?,
        binding: FragmentPromotionBinding
    ): PromotionFragmentVM {
        // The factory gets the argument bundle, and the view model is scoped to this fragment, so
        // viewModelFactories must already be injected when this runs.
        return ViewModelProvider(this, viewModelFactories.create(args.toBundle())).get(PromotionFragmentVM::class.java)
    }

    @JvmField val urlAdapter = LinkAdapter().apply {
        // requireContext throws if a link is clicked while the fragment is detached.
        clickListener = LinkAdapter.LinkClickListener { url -> requireContext().openUrl(url) }
    }

    @Inject lateinit var viewModelFactories: ViewModelFactories

    @Inject lateinit var offersAdapter: OffersAdapter
    /**
     * Holds the last warning shown, so a new warning can cancel it instead of stacking dialogs.
     */
    private var warningDialog: MaterialDialog? = null
    @Inject lateinit var warnScheduleDataStore: WarnScheduleDataStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.swipeRefreshLayout?.setOnRefreshListener(PromotionRefreshListener(this))
        offersAdapter.apply {
            // Navigation is skipped when findNavControllerSafely returns null.
            onOfferClick = { offer ->
                this@PromotionFragment.findNavControllerSafely(R.id.promotionFragment)?.navigate(
                    R.id.offer,
                    Bundle().apply {
                        putInt("offer_id", offer.id)
                        putInt("shop_id", this@PromotionFragment.args.shopId)
                        putBoolean("is_cart_enabled", this@PromotionFragment.args.isCartEnabled)
                        putBoolean("is_pre_order_allowed", this@PromotionFragment.args.isPreOrderAllowed)
                    }
                )
            }
            // The schedule check is launched asynchronously, so the counter goes up without
            // waiting for any warning, and a missing or non-numeric price is passed as null.
            onPreOrderPlus = {
                checkShopWorkSchedule()
                viewModel?.incOfferPreOrderCounter(it.id, it.price?.toFloatOrNull())
            }
            // Decreasing the counter does no schedule check.
            onPreOrderMinus = { viewModel?.decOfferPreOrderCounter(it.id, it.price?.toFloatOrNull()) }
        }

        getCartNotEmptyLiveData()?.observe(viewLifecycleOwner, PromotionVisibilityObserver<Any>(this))

        // These observers use the fragment, not viewLifecycleOwner, as the lifecycle owner, so the
        // guard keeps them from being registered again when the view is recreated.
        if (!isAdapterBound) {
            binding?.offersRecyclerView?.addDivider(R.drawable.shape_divider_small, showLastDivider = false)
            binding?.linksRecyclerView?.adapter = urlAdapter
            binding?.offersRecyclerView?.adapter = offersAdapter
            offersAdapter.collectPagingLiveData(this).observe(this, PromotionUiStateObserver<Any>(this))
            viewModel?.promotionData?.observe(this, PromotionImageObserver<Any>(this))
        }
    }

    // Warns once per shop when it is outside its working hours
    private fun checkShopWorkSchedule() {
        // The coroutine runs in the fragment's lifecycle scope and is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            // If the view model is missing or no shop is returned, nothing is shown.
            val shop = viewModel?.fetchShop() ?: return@launch
            val state = shop.toWorkScheduleState()
            if (state is WorkScheduleState.Warning) {
                // Once a shop is marked as shown, later taps on the plus button for that shop show
                // no dialog.
                if (!warnScheduleDataStore.shouldShowWarning(shop.id)) {
                    return@launch
                }

                // The shop is marked before the dialog appears, so the warning counts as shown
                // even if the dialog is cancelled at once.
                withContext(AppDispatchers.main) {
                    warnScheduleDataStore.markShown(shop.id)
                }

                // Cancels any warning still on screen before the new one replaces it.
                warningDialog?.cancel()
                warningDialog = showMessageDialog(
                    requireContext(),
                    title = getString(R.string.work_schedule_warning),
                    message = getString(R.string.work_schedule_message, state.describe(requireContext())),
                    false,
                    false,
                    positiveButtonText = getString(R.string.action_close)
                )
            }
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon = { R.drawable.ic_nav_back }
        // The title is null when there is no back stack entry.
        title = { this@PromotionFragment.getBackStackEntry()?.title }
    }

    // data binding variable id of the view model
    override fun getViewModelVariableId() = 8
    override fun getLayoutId() = R.layout.fragment_promotion
}
