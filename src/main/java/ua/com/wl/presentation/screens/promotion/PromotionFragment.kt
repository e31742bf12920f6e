package ua.com.wl.presentation.screens.promotion

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.mobile.core.base.ui.mvvm.binding.BaseFragment
import app.picker.AppDispatchers
import app.mobile.core.extensions.addDivider
import app.mobile.core.extensions.findNavControllerSafely
import app.mobile.core.extensions.getBackStackEntry
import app.mobile.core.extensions.title
import app.mobile.core.infra.injection.scope.FragmentScreen
import app.mobile.core.infra.injection.scope.factories.ViewModelFactories
import app.mobile.core.infra.paging.ext.collectPagingLiveData
import app.mobile.core.presentation.ToolbarContent
import app.mobile.core.presentation.ToolbarHost
import app.mobile.core.presentation.ToolbarOwner
import app.mobile.core.presentation.ViewCallbacks
import app.promotion.fragment.PromotionFragmentArgs
import app.promotion.fragment.PromotionImageObserver
import app.promotion.fragment.PromotionRefreshListener
import app.promotion.fragment.PromotionUiStateObserver
import app.promotion.fragment.PromotionVisibilityObserver
import app.mobile.core.presentation.widgets.links.LinkAdapter
import app.mobile.core.shared.data.local.prefs.WarnScheduleDataStore
import app.mobile.core.shared.data.remote.responses.shops.schedule.WorkScheduleState
import app.mobile.core.shared.databinding.PromotionBinding
import app.mobile.core.shared.getTitleLiveData
import app.mobile.core.shared.openUrl
import app.mobile.core.shared.showAlertDialog
import app.mobile.core.shared.toWorkScheduleState
import app.mobile.core.shared.toolbarContent
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.presentation.screens.offers.OffersAdapter

@FragmentScreen
class PromotionFragment : BaseFragment<PromotionBinding, PromotionFragmentVM>(),
    ToolbarOwner,
    ViewCallbacks,
    ToolbarHost {

    /**
     * Read from the fragment's arguments bundle when first accessed.
     */
    private val args: PromotionFragmentArgs by navArgs()

    override val isCartEnabled: Boolean
        get() = args.isCartEnabled

    override fun createViewModel(
        savedInstanceState: Bundle?,
        binding: PromotionBinding
    ): PromotionFragmentVM {
        val arguments = args.toBundle()

        // The whole argument bundle goes to the factory, and the provider is scoped to this
        // fragment, so the same view model is returned while the fragment's store lives.
        return ViewModelProvider(this, viewModelFactories.create(arguments)).get(PromotionFragmentVM::class.java)
    }

    private val urlAdapter = LinkAdapter().apply {
        clickListener = LinkAdapter.LinkClickListener { url -> requireContext().openUrl(url) }
    }

    @Inject lateinit var viewModelFactories: ViewModelFactories

    @Inject lateinit var offersAdapter: OffersAdapter
    private var warningDialog: MaterialDialog? = null
    @Inject lateinit var warnScheduleDataStore: WarnScheduleDataStore

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.swipeRefreshLayout?.setOnRefreshListener(PromotionRefreshListener(this))
        offersAdapter.apply {
            onItemClick = { offer ->
                this@PromotionFragment.findNavControllerSafely(R.id.promotionFragment)?.navigate(
                    R.id.offer,
                    Bundle().apply {
                        // These keys, with the shop and cart flags from this screen's own
                        // arguments, make up the offer screen's arguments.
                        putInt("offer_id", offer.id)
                        putInt("shop_id", this@PromotionFragment.args.shopId)
                        putBoolean("is_cart_enabled", this@PromotionFragment.args.isCartEnabled)
                        putBoolean("is_pre_order_allowed", this@PromotionFragment.args.isPreOrderAllowed)
                    }
                )
            }
            // The schedule check runs in its own coroutine, so the counter is incremented whether
            // or not a warning is shown.
            onIncrementPreOrder = {
                checkShopWorkSchedule()
                viewModel?.incOfferPreOrderCounter(it.id, it.price)
            }
            onDecrementPreOrder = { viewModel?.decOfferPreOrderCounter(it.id, it.price) }
        }

        getTitleLiveData()?.observe(viewLifecycleOwner, PromotionVisibilityObserver(this))

        // Runs only while isAdapterBound is false, so the divider is not added twice and the
        // observers are not registered again.
        if (!isAdapterBound) {
            binding?.offersRecyclerView?.addDivider(R.drawable.shape_divider_small, ignoreLast = true)
            binding?.linksRecyclerView?.adapter = urlAdapter
            binding?.offersRecyclerView?.adapter = offersAdapter
            offersAdapter.collectPagingLiveData(lifecycleScope).observe(this, PromotionUiStateObserver(this))
            viewModel?.promotionData?.observe(this, PromotionImageObserver(this))
        }
    }

    // Warns once per shop when it is outside its working hours
    private fun checkShopWorkSchedule() {
        lifecycleScope.launch {
            // Without a shop there is no warning, and the increment still goes ahead.
            val shop = viewModel?.fetchShop() ?: return@launch
            val state = shop.toWorkScheduleState()
            if (state is WorkScheduleState.Warning) {
                if (!warnScheduleDataStore.shouldShowWarning(shop.id)) {
                    return@launch
                }

                // The shop is marked before the dialog is built, so a later tap returns at the
                // check above instead of showing it again.
                withContext(AppDispatchers.main) {
                    warnScheduleDataStore.markShown(shop.id)
                }

                // Any earlier warning is cancelled so only one dialog is kept open.
                warningDialog?.cancel()
                warningDialog = requireContext().showAlertDialog(
                    title = getString(R.string.work_schedule_warning),
                    message = getString(R.string.work_schedule_message, state.message(requireContext())),
                    showCancel = false,
                    showNeutralButton = false,
                    neutralButtonText = getString(R.string.action_close)
                )
            }
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon = { R.drawable.ic_nav_back }
        // Evaluated whenever the toolbar asks for it, and null when there is no back stack entry.
        title = { this@PromotionFragment.getBackStackEntry()?.title }
    }

    // data binding variable id of the view model
    override fun getViewModelVariableId() = 8
    override fun getLayoutId() = R.layout.fragment_promotion
}
