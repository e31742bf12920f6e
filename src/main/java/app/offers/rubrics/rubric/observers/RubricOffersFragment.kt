/*
 * Hosts a paged list of offers for one shop and rubric, with its view model keyed by that pair.
 * The injected adapter gets click and pre-order callbacks that each receive this fragment, and on
 * a fresh binding it is wired to the recycler view with a load-state footer and to a paging
 * observer. Swipe-to-refresh and the recycler view's scroll listener also get the fragment, and
 * view model observation runs in a job that is cancelled when the view is destroyed. The host
 * activity's bottom bar is made visible again whenever the view goes away.
 */
package app.offers.rubrics.rubric.observers

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import io.uployal.dulindelivery.R

import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.rubric.OfferOpenListener
import ua.com.wl.presentation.screens.offers.rubrics.rubric.OfferPreOrderListener
import ua.com.wl.presentation.screens.offers.rubrics.rubric.OfferPreOrderDecrementListener
import ua.com.wl.presentation.screens.offers.rubrics.rubric.observeViewModel
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RecyclerViewRubricOfferListener

import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.viewmodel.ViewModelFactories
import app.picker.AppDispatchers
import app.ui.view.layout.binding.FragmentRubricOffersBinding
import app.di.FragmentScreen
import app.views.paging.LoadStateFooterAdapter
import core.app.main.common.paging.adapter.collectPagingLiveData
import shared.ext.common.util.ui.addDivider
import shared.ext.common.util.ui.setupPaging
import core.app.main.data.source.local.prefs.WarnScheduleDataStore
import app.common.data.RubricOffersPagingSource

@FragmentScreen
class RubricOffersFragment : BaseFragment<ViewDataBinding, RubricOffersFragmentVM>() {

    override fun getLayoutId() = R.layout.fragment_rubric_offers

    // data binding id of the view model variable
    override fun getViewModelVariableId() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: ViewDataBinding?): RubricOffersFragmentVM {
        // The store key joins both ids with a space, so shop 5 and rubric 12 give "5 12" and each
        // pair gets its own view model instance. Without arguments the key reads "null null",
        // though requireArguments below throws in that case anyway.
        val key = "${arguments?.getInt("shop_id")} ${arguments?.getInt("rubric_id")}"

        // The factory gets the fragment's arguments both as the required bundle and as the
        // nullable one, along with the fragment itself.
        return ViewModelProvider(
            this, viewModelFactories.create(
                requireArguments(),
                this,
                arguments
            )
        ).get(key, RubricOffersFragmentVM::class.java)
    }

    companion object {

        const val DEFAULT_SPAN = 0

    }

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    @Inject
    lateinit var adapter: OffersAdapter

    @Inject
    lateinit var dataSource: RubricOffersPagingSource

    var loadJob: Job? = null

    @JvmField var isInitialLoad: Boolean = true

    var dialog: com.afollestad.materialdialogs.MaterialDialog? = null

    @Inject
    lateinit var warnScheduleDataStore: WarnScheduleDataStore

    /**
     * Falls back to 0 when the arguments carry no "shop_id".
     */
    var shopId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shopId = requireArguments().getInt("shop_id", 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the observation coroutine started in onViewCreated, so it does not outlive the
        // view it feeds.
        loadJob?.cancel()

        (activity as MainActivity).isBottomBarVisible.value = true
    }

    @JvmField var hasLoadedItems = false

    /**
     * Marks "is_db_cache_preferred" in the view model's saved state handle, which outlives the
     * fragment instance. The view model stays null-safe here, since this can run when none has
     * been created.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel?.let { it.stateHandle.set("is_db_cache_preferred", true) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentRubricOffersBinding?)?.swipeRefresh?.setOnRefreshListener(RubricOffersRefreshListener(this))

        /*
         * Callbacks
         */
        adapter.onOfferClick = OfferOpenListener(this)
        // The plus and minus pre-order callbacks are separate listeners, and both receive this
        // fragment.
        adapter.onPreOrderPlus = OfferPreOrderListener(this)
        adapter.onPreOrderMinus = OfferPreOrderDecrementListener(this)

        // Setup runs only for a fresh binding. On a reused one it would add a second divider or
        // scroll listener, wrap the adapter again and register duplicate observers.
        if (!bindingReused) {
            (binding as FragmentRubricOffersBinding?)?.recyclerView?.addOnScrollListener(RecyclerViewRubricOfferListener(this))
            (binding as FragmentRubricOffersBinding?)?.recyclerView?.addDivider(
                drawable = R.drawable.shape_divider_small,
                showLastDivider = true
            )
            // Runs before the recycler view gets the adapter, so the paging setup is done before
            // any page is bound. The recycler view is then given the footer-wrapped adapter rather
            // than the bare one.
            adapter.setupPaging()
            (binding as FragmentRubricOffersBinding?)?.recyclerView?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())

            // distinctUntilChanged drops consecutive equal emissions, so the observer only runs
            // when the paging data actually changes.
            adapter.collectPagingLiveData(this)
                .distinctUntilChanged().observe(
                    this,
                    RubricOffersPagingObserver<Any>(this)
                )
        }

        // view model observation on the main dispatcher, for as long as the view lasts
        loadJob = lifecycleScope.launch(
            AppDispatchers.main,
            block = { observeViewModel() }
        )
    }

}
