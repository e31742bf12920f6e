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
import ua.com.wl.presentation.screens.offers.rubrics.rubric.`RubricOffersFragment$attachListeners$2`
import ua.com.wl.presentation.screens.offers.rubrics.rubric.`RubricOffersFragment$attachListeners$3`
import ua.com.wl.presentation.screens.offers.rubrics.rubric.`RubricOffersFragment$attachListeners$4`
import ua.com.wl.presentation.screens.offers.rubrics.rubric.`RubricOffersFragment$observeViewModel$1`
import ua.com.wl.presentation.screens.offers.rubrics.rubric.`RubricOffersFragment$recyclerViewRubricOfferListener$1`

import app.view.fragment.BaseFragment
import app.view.fragment.BaseViewModel
import app.viewmodel.ViewModelFactories
import app.picker.AppDispatchers
import app.offers.observers.FragmentRubricOffersBinding
import app.di.FragmentScreen
import app.views.paging.LoadStateFooterAdapter
import app.paging.collectPagingLiveData
import app.extensions.addDivider
import app.extensions.setupPaging
import app.extensions.scopeOf
import app.common.data.RubricOffersPagingSource

@FragmentScreen
class RubricOffersFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_rubric_offers

    // data binding id of the view model variable
    override fun getViewModelVariableId() = 8

    override fun createViewModel(savedInstanceState: Bundle?, binding: ViewDataBinding?): BaseViewModel {
        // The key pairs shop_id and rubric_id, so each shop and rubric pair gets its own view
        // model in this fragment's store. A missing id reads as 0, and missing arguments make the
        // key "null null".
        val key = "${arguments?.getInt("shop_id")} ${arguments?.getInt("rubric_id")}"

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

    private var loadJob: Job? = null

    private var autoRefresh: Boolean = true

    private var dialog: d.a.a.c? = null

    var shopId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments. A missing shop_id gives 0.
        shopId = requireArguments().getInt("shop_id", 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here keeps the load job from outliving the view it updates.
        loadJob?.cancel()

        (activity as MainActivity).bottomBarVisible.value = true
    }

    var isLoading = false

    /**
     * Marks the saved state so a restored view model prefers the database cache.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        (viewModel as RubricOffersFragmentVM?)?.let { it.stateHandle.set("is_db_cache_preferred", true) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentRubricOffersBinding?)?.swipeRefresh?.setOnRefreshListener(RubricOffersRefreshListener(this))

        /*
         * Callbacks
         */
        adapter.onOfferClick = `RubricOffersFragment$attachListeners$2`(this)
        adapter.onFavoriteClick = `RubricOffersFragment$attachListeners$3`(this)
        adapter.onPurchaseClick = `RubricOffersFragment$attachListeners$4`(this)

        (binding as FragmentRubricOffersBinding?)?.recyclerView?.h(`RubricOffersFragment$recyclerViewRubricOfferListener$1`(this))

        // Setup runs only for a fresh binding. On a reused one it would add a second divider, wrap
        // the adapter again and register duplicate observers.
        if (!bindingReused) {
            (binding as FragmentRubricOffersBinding?)?.recyclerView?.addDivider(
                drawable = R.drawable.shape_divider_small,
                showLastDivider = true
            )
            adapter.setupPaging()
            (binding as FragmentRubricOffersBinding?)?.recyclerView?.adapter = adapter.C(LoadStateFooterAdapter())

            // distinctUntilChanged passes a paging value to the observer only when it differs from
            // the previous one.
            collectPagingLiveData(adapter, scopeOf(this))
                .distinctUntilChanged().observe(
                    this,
                    RubricOffersPagingObserver(this)
                )

            // view model observation on the main dispatcher
            lifecycleScope.launch(
                AppDispatchers.main,
                block = `RubricOffersFragment$observeViewModel$1`(this, null) as suspend CoroutineScope.() -> Unit
            )
        }
    }

}
