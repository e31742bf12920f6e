/*
 * Provides a screen for searching one shop's offers, showing the results as a paged list with
 * pre-order controls and links to each offer. Text typed into the toolbar search view is written
 * into the view model's searchQuery. The view model's pagingData is collected on the io dispatcher
 * and handed to the adapter on the main thread, but only while the stored query is at least three
 * characters long. Pressing plus on an offer may first show a work-schedule warning, which the
 * data store limits per shop. Collapsing the search action leaves for the rubrics screen.
 */
package ua.com.wl.presentation.screens.offers.search

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.picker.AppDispatchers
import app.common.core.data.getLoadStateLiveData
import core.app.main.data.showMessageDialog
import core.app.main.data.source.local.prefs.WarnScheduleDataStore
import app.shared.core.data.model.db.entities.shop.schedule.WorkScheduleState
import ua.com.wl.utils.toolbarContent
import core.app.main.data.toWorkScheduleState
import app.ui.view.layout.binding.FragmentSearchOffersBinding
import app.di.FragmentScreen
import app.viewmodel.ViewModelFactories
import core.app.main.common.paging.adapter.collectPagingLiveData
import ua.com.wl.ui.ToolbarContent
import core.app.main.ui.ToolbarHost
import ua.com.wl.ui.ToolbarOwner
import app.common.core.ui.screens.offers.search.OffersObserver
import app.common.core.ui.screens.offers.search.PagingObserver
import app.common.core.ui.screens.offers.search.ScreenClicks
import app.common.core.ui.screens.offers.search.SearchOffersFragmentArgs
import app.views.paging.LoadStateFooterAdapter
import io.uployal.dulindelivery.R
import javax.inject.Inject
import shared.ext.common.util.ui.addDivider
import lib.ui.common.util.ext.findNavControllerOrNull
import shared.ext.common.util.ui.hideKeyboard
import shared.ext.common.util.ui.setupPaging
import shared.ext.common.util.ui.currentLifecycleOwner
import shared.ext.common.util.ui.viewScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.wl.presentation.screens.offers.OffersAdapter

@FragmentScreen
class SearchOffersFragment : BaseFragment<FragmentSearchOffersBinding, SearchOffersFragmentVM>(), ToolbarHost,
    ToolbarOwner {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    @Inject
    lateinit var adapter: OffersAdapter

    @Inject
    lateinit var warnScheduleDataStore: WarnScheduleDataStore

    private var isPaused: Boolean = false

    private var warnDialog: com.afollestad.materialdialogs.MaterialDialog? = null
    private var searchMenuItem: MenuItem? = null

    override fun getLayoutId(): Int = R.layout.fragment_search_offers

    // Binding variable id of the view model
    override fun getViewModelVariableId(): Int = 8

    private val args by navArgs<SearchOffersFragmentArgs>()

    private var isReady = true

    /**
     * Packs the shop id and cart flag from the navigation arguments into a Bundle for the factory;
     * ViewModelProvider keyed on this fragment returns the existing instance if one is already
     * stored.
     */
    override fun createViewModel(
        savedInstanceState: Bundle?,
        binding: FragmentSearchOffersBinding
    ): SearchOffersFragmentVM {
        val args = Bundle().apply {
            putInt("shop_id", this@SearchOffersFragment.args.shopId)
            putBoolean("is_cart_enabled", this@SearchOffersFragment.args.isCartEnabled)
        }
        return ViewModelProvider(this, viewModelFactories.create(args))
            .get(SearchOffersFragmentVM::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLoadStateLiveData()?.observe(viewLifecycleOwner, OffersObserver(this@SearchOffersFragment))
        // Opens the offer screen with the tapped offer's id; the shop id falls back to 0 when the
        // view model or its shop is null, and both flags are passed as true.
        adapter.onOfferClick = { offer ->
            viewScope.launch {
                findNavControllerOrNull(R.id.searchOffersFragment)?.let { navController ->
                    navController.navigate(
                        R.id.action_searchOffersFragment_to_offerFragment,
                        Bundle().apply {
                            putInt("offer_id", offer.id)
                            putInt("shop_id", viewModel?.getShop()?.id ?: 0)
                            putBoolean("is_cart_enabled", true)
                            putBoolean("is_pre_order_allowed", true)
                        }
                    )
                }
            }
        }

        adapter.apply {
            // The schedule check is launched as its own coroutine, so the counter increment below
            // runs without waiting for the warning dialog.
            onPreOrderPlus = { offer ->
                checkShopWorkSchedule()
                viewModel?.incOfferPreOrderCounter(offer.id, offer.price)
            }

            onPreOrderMinus = { offer ->
                viewModel?.decOfferPreOrderCounter(offer.id, offer.price)
            }
        }

        binding?.overlay?.setOnClickListener(ScreenClicks.INSTANCE)

        setHasOptionsMenu(true)

        // Runs only for a fresh binding, so a reused binding does not get a second divider,
        // adapter wrapper or duplicate paging collectors.
        if (!bindingReused) {
            adapter.setupPaging()
            binding?.recycler?.addDivider(
                drawable = R.drawable.shape_divider_small,
                showLastDivider = false
            )

            binding?.recycler?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())

            // distinctUntilChanged passes a value to PagingObserver only when it differs from the
            // previous one; it is observed with the fragment itself as lifecycle owner.
            adapter.collectPagingLiveData(currentLifecycleOwner).distinctUntilChanged().observe(this, PagingObserver(this))
            // collectLatest drops work on an older PagingData once a newer one arrives, and
            // submitData is called on the main thread. A null query counts as length 0, so with
            // "ab" (2) nothing is submitted and the list keeps its previous data, while "abc" (3)
            // is submitted.
            lifecycleScope.launch(AppDispatchers.io) {
                viewModel?.pagingData?.collectLatest {
                    withContext(AppDispatchers.main.immediate) {
                        if (viewModel?.searchQuery?.value?.length ?: 0 >= 3) adapter.submitData(it)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Expanding the action view at once opens the search field as soon as the menu is created.
        val item = menu.findItem(R.id.action_offer_search).apply { expandActionView() }
        val searchView = (item.actionView as SearchView).apply { this.queryHint = getString(R.string.offer_search_hint) }
        // Makes the query plate background transparent using the app's transparent color.
        searchView.findViewById<View>(R.id.search_plate)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorTransparent))
        searchMenuItem = item
        searchView.apply {
            this.inputType = InputType.TYPE_CLASS_TEXT

            this.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // A submitted query is stored whatever its length; returning false leaves the
                // SearchView's default handling in place.
                override fun onQueryTextSubmit(query: String): Boolean {
                    viewModel?.searchQuery?.value = query
                    searchView.hideKeyboard()
                    return false
                }

                // Old "ab" to new "abc" stores "abc". Old "abc" to new "ab" also stores "ab",
                // because the old length is 3, and the paging gate then skips submitting its
                // results. Blank or whitespace-only text is never stored, so clearing the field
                // keeps the last query.
                override fun onQueryTextChange(newText: String): Boolean {
                    val oldQuery = viewModel?.searchQuery?.value
                    val oldLength = oldQuery?.length ?: 0
                    val newLength = newText.length
                    val isTextEmpty = newText.trim().isEmpty()

                    // Ignore edits while both the old and the new query are shorter than three characters
                    if ((oldLength < 3 && newLength < 3) || isTextEmpty) {
                        return false
                    }
                    viewModel?.searchQuery?.value = newText
                    return false
                }
            })
        }
        // Returning true from both callbacks lets the action view expand and collapse; a collapse
        // also navigates to the rubrics screen with an empty Bundle.
        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                findNavControllerOrNull(R.id.searchOffersFragment)
                    ?.navigate(R.id.action_searchOffersFragment_to_rubricsFragment, Bundle())
                return true
            }
        })
    }

    /**
     * The toolbar inflates the menu that holds action_offer_search, which onCreateOptionsMenu
     * looks up.
     */
    override fun getToolbarContent(): ToolbarContent =
        toolbarContent { onInflateMenu = { R.menu.menu_search_offers } }

    override fun isToolbarVisible(): Boolean = true

    /**
     * Shows a dialog only when the shop is loaded, its schedule state is Warning and the data
     * store says a warning is still needed. The shop is marked as warned on the io dispatcher
     * before the dialog appears, and any earlier dialog is dismissed so only one is kept. The
     * dialog cannot be cancelled by back or an outside touch, so only its close button closes it.
     */
    private fun checkShopWorkSchedule() {
        viewScope.launch {
            val shop = viewModel?.getShop()
            val state = shop?.toWorkScheduleState()
            if (shop != null && state is WorkScheduleState.Warning) {
                if (warnScheduleDataStore.isWarningNeeded(shop.id)) {
                    withContext(AppDispatchers.io) {
                        warnScheduleDataStore.markWarned(shop.id)
                    }
                    warnDialog?.dismiss()
                    warnDialog = showMessageDialog(requireContext(),
                        title = getString(R.string.work_schedule_warning),
                        message = getString(R.string.work_schedule_message, state.describe(requireContext())),
                        cancelable = false,
                        cancelOnTouchOutside = false,
                        positiveButtonText = getString(R.string.action_close)
                    )
                }
            }
        }
    }
}
