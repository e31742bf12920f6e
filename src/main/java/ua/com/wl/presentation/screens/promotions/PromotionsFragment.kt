/*
 * Lists the promotions of the selected shop in a paged list with pull-to-refresh and an empty
 * view. The view model's promotions flow feeds the adapter, and the adapter's load states drive
 * the refresh indicator and the empty view. A tap resolves the shop and navigates with PromoArgs.
 * A PromotionsFilter set by another screen in the back stack entry's saved state under
 * "promotion_filter" is handled by PromotionsFilterObserver.
 */
package ua.com.wl.presentation.screens.promotions

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.di.FragmentScreen
import app.mobile.core.extensions.getBackStackEntry
import app.promotions.list.PromotionsAdapter
import app.promotions.list.PromotionsFilterObserver
import app.promotions.list.PromotionsListObserver
import app.ui.view.layout.binding.FragmentPromotionsBinding
import core.app.main.common.paging.adapter.collectPagingLiveData
import core.app.main.ui.ToolbarHost
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import shared.ext.common.util.ui.currentNavDestination
import shared.ext.common.util.ui.toolbarTitle
import ua.com.wl.extensions.findNavControllerSafely
import ua.com.wl.presentation.screens.promotion.PromoArgs
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.utils.toolbarContent

/** The promotions of the consumer's shop: a tap opens one; a filter given back under "promotion_filter" reloads them. */
@FragmentScreen
class PromotionsFragment : BaseFragment<FragmentPromotionsBinding, PromotionsFragmentVM>(), ToolbarOwner, ToolbarHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Kept in the fragment, so its loaded pages outlive a recreated view.
     */
    @JvmField
    val promotionsAdapter = PromotionsAdapter()

    override fun getLayoutId() = R.layout.fragment_promotions

    // data binding variable id of the view model
    override fun getViewModelVariableId() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: FragmentPromotionsBinding): PromotionsFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(PromotionsFragmentVM::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // refresh reloads the data from the first page; the load state listener clears the
        // indicator.
        binding?.refreshLayout?.setOnRefreshListener { promotionsAdapter.refresh() }
        promotionsAdapter.onItemClick = { promotion ->
            lifecycleScope.launch {
                // 0 when no shop is selected.
                val shopId = viewModel?.getShop()?.id ?: 0
                // Opens the promotion with the cart and pre-order both enabled.
                findNavControllerSafely(R.id.promotions)?.navigate(PromoArgs(promotion.id, shopId, true, true))
            }
        }
        getBackStackEntry()?.savedStateHandle?.getLiveData<PromotionsFilter>("promotion_filter")
            ?.observe(viewLifecycleOwner, PromotionsFilterObserver<Any>(this))

        // Adapter attachment, listeners and collection run only for a new binding; a reused
        // binding already has them.
        if (!bindingReused) {
            binding?.recyclerView?.adapter = promotionsAdapter
            promotionsAdapter.collectPagingLiveData(this).observe(this, PromotionsListObserver<Any>(this))
            promotionsAdapter.addLoadStateListener { states ->
                if (states.refresh !is LoadState.Loading) binding?.refreshLayout?.isRefreshing = false
                // Shows the empty view only after a refresh finishes without error and the adapter
                // holds no items.
                binding?.emptyView?.isVisible = states.refresh is LoadState.NotLoading && promotionsAdapter.itemCount == 0
            }
            lifecycleScope.launch {
                // collectLatest cancels the previous submitData when a new PagingData arrives.
                viewModel?.promotions?.collectLatest { promotionsAdapter.submitData(it) }
            }
        }
    }

    override fun getToolbarContent() = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { currentNavDestination()?.toolbarTitle() }
    }
}
