/*
 * Shows a paged, searchable list of shops and lets the user open a shop or pick one, filtering by
 * device location when permission and location services allow. onViewCreated wires the adapter, a
 * load-state observer and a LocationHelper; the helper's first fix stores a "lat;lon" filter on
 * the view model and starts loading. onResume picks one of four paths: show the permission dialog,
 * load without location, connect location services, or request a location fix. initLoadingData is
 * the single entry for loading and replaces any earlier collector, while search text and
 * pull-to-refresh drive the view model's search query state and reload the adapter.
 */
package ua.com.wl.presentation.screens.shop_selector

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import io.uployal.dulindelivery.R
import app.ui.view.layout.binding.FragmentShopSelectorBinding
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import ua.com.wl.core.data.paging.loadStateLiveData
import app.di.FragmentScreen
import ua.com.wl.data.location.LocationRequestConfig
import ua.com.wl.data.preferences.AppPreferences
import ua.com.wl.data.system.LocationHelper
import ua.com.wl.extensions.createCustomViewDialog
import shared.ext.common.util.ui.currentNavDestination
import ua.com.wl.extensions.findNavControllerSafely
import ua.com.wl.extensions.fragmentScope
import ua.com.wl.extensions.reload
import ua.com.wl.extensions.runOnUi
import ua.com.wl.extensions.titleText
import ua.com.wl.utils.toolbarContent
import ua.com.wl.ui.ToolbarContent
import ua.com.wl.ui.ToolbarOwner
import ua.com.wl.ui.ViewCallbacks
import app.views.paging.LoadStateFooterAdapter
import app.picker.AppDispatchers
import app.picker.PermissionHelper

@FragmentScreen
class ShopSelectorFragment : BaseFragment<FragmentShopSelectorBinding, ShopSelectorFragmentVM>(),
    ToolbarOwner, ViewCallbacks {
    /**
     * Keeps the permission dialog to at most one appearance per fragment instance, although
     * onResume runs on every resume.
     */
    private var permissionDialogShown = false
    /**
     * Makes connect run only once per instance while location services stay off.
     */
    private var locationRequested = false

    /**
     * Created in onViewCreated only for a fresh binding; until then the safe calls in onResume do
     * nothing.
     */
    private var locationHelper: LocationHelper? = null

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var searchMenuItem: MenuItem? = null
    private var isDataPending = false
    /**
     * Kept so that a new selection cancels the previous one before launching its own.
     */
    private var selectJob: Job? = null
    /**
     * Holds the current paging collector so initLoadingData can cancel it, leaving one collector
     * feeding the adapter.
     */
    private var loadJob: Job? = null


    override fun createViewModel(savedInstanceState: Bundle?, viewBinding: FragmentShopSelectorBinding) =
        ViewModelProvider(this, viewModelFactory).get(ShopSelectorFragmentVM::class.java)

    override fun getLayoutId() = R.layout.fragment_shop_selector

    override fun getViewModelVariableId() = 8

    companion object {
        const val defaultFlag = 0
    }

    private val adapter = ShopSelectorAdapter().also {
        it.onItemClick = { shop ->
            findNavControllerSafely(R.id.shopSelectorFragment)?.navigate(
                R.id.shop,
                Bundle().apply { putInt("shop_id", shop.id) }
            )
        }
        // Removes the "data_string" extra from the activity intent, stores the chosen shop in the
        // view model, then pops this screen. invokeOnCompletion may run off the main thread, so
        // the pop is posted through runOnUi.
        it.onItemSelected = { shop ->
            selectJob?.cancel()
            selectJob = lifecycleScope.launch {
                activity?.intent?.removeExtra("data_string")
                viewModel?.selectShop(shop.id)
            }

            selectJob?.invokeOnCompletion {
                runOnUi {
                    findNavControllerSafely(R.id.shopSelectorFragment)?.popBackStack()
                }
            }
        }
    }

    private val isFirstStart = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh clears the search and reloads the list.
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            updateAdapterData()
        }

        setHasOptionsMenu(true)

        // A reused binding keeps the adapter, the observer and the LocationHelper set up the first
        // time, so they are wired only once.
        if (!bindingReused) {
            // The footer shows the paging append state under the list.
            binding?.recyclerView?.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())
            loadStateLiveData(adapter, fragmentScope()).observe(
                this,
                ShopDataObserver(this)
            )

            val helper = LocationHelper(
                requireContext().applicationContext,
                LocationRequestConfig(true, false)
            ) {
                // A fix at latitude 50.45 and longitude 30.52 gives the filter "50.45;30.52".
                // Updates are then removed, so only the first fix is used before loading starts.
                viewModel?.locationFilter = "${it.latitude};${it.longitude}"
                locationHelper?.removeLocationUpdates()
                initLoadingData()
            }
            // Registering the helper as an observer ties it to the fragment lifecycle.
            lifecycle.addObserver(helper)
            locationHelper = helper
        }
    }

    private fun updateAdapterData() {
        lifecycleScope.launch {
            // The search view is collapsed and the query cleared before the reload, so the
            // refreshed list is not filtered by the old query.
            searchMenuItem?.collapseActionView()
            viewModel?.searchQueryState?.value = null
            adapter.reload()
        }
    }

    @SuppressWarnings("ComplexMethod")
    private fun initLoadingData() {
        // Collection runs on the io dispatcher but submitData is switched to main.immediate.
        // collectLatest drops a pending submit when newer paging data arrives. A new call replaces
        // the collector of the previous one.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(AppDispatchers.io) {
            // With no view model, nothing is collected and the job ends at once.
            viewModel?.shopsPagedFlow?.let {
                it.collectLatest { pagingData ->
                    withContext(AppDispatchers.main.immediate) {
                        adapter.submitData(pagingData)
                    }
                }
            }
        }
    }

    private fun requestLocationPermissions() {
        runOnUi {
            PermissionHelper.requestPermissions(
                this@ShopSelectorFragment, 157,
                PermissionHelper.LOCATION_PERMISSIONS
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Without an attached activity, the method does nothing.
        val myContext = activity ?: return

        // If permission is missing, show the dialog or load without location. If permission is
        // granted but location is off, connect once. If both are available, request updates; their
        // first fix starts loading through the helper callback.
        if (!PermissionHelper.hasPermissions(
                myContext.applicationContext,
                PermissionHelper.LOCATION_PERMISSIONS
            )
        ) {
            // When the alert is turned off or has already been shown in this instance, the list
            // loads at once without a location filter.
            if (appPreferences.isLocationAlertEnabled && !permissionDialogShown) {
                permissionDialogShown = true

                fun setupViews(dialogView: View) {
                    dialogView.findViewById<MaterialTextView>(R.id.message_text_view)?.text =
                        getString(R.string.establishments_location_permissions_alert_message)
                    dialogView.findViewById<MaterialCheckBox>(R.id.check_box)?.text =
                        getString(R.string.establishments_location_permissions_choice_do_not_show)
                }

                // A ticked "do not show" box turns the alert off in preferences for later resumes.
                fun rememberCheckChoice(dialogView: View) {
                    if (dialogView.findViewById<MaterialCheckBox>(R.id.check_box)?.isChecked == true) {
                        appPreferences.isLocationAlertEnabled = false
                    }
                }

                // Both buttons save the checkbox choice first. The negative one loads without
                // location, and the positive one asks for permission. The texts are filled in
                // onShow, once the custom view exists.
                requireContext().createCustomViewDialog(
                    getString(R.string.establishments_location_permissions_alert_title),
                    R.layout.md_alert_checkable,
                    false,
                    false,
                    getString(R.string.establishments_location_permissions_action_negative),
                    { dialog ->
                        rememberCheckChoice(dialog.getCustomView())
                        initLoadingData()
                    },
                    getString(R.string.establishments_location_permissions_action_positive),
                    { dialog ->
                        rememberCheckChoice(dialog.getCustomView())
                        requestLocationPermissions()
                    }
                ).apply {
                    onShow { dialog ->
                        setupViews(dialog.getCustomView())
                    }
                }
            } else {
                initLoadingData()
            }
        } else if (locationHelper?.isLocationEnabled() != true) {
            if (!locationRequested) {
                locationRequested = true
                // This branch never calls initLoadingData itself, so loading waits for the
                // helper's location callback.
                locationHelper?.connect(myContext)
            }
        } else {
            // Each resume with permission and location on asks for a new fix, which updates the
            // filter and restarts loading.
            locationHelper?.requestLocationUpdates()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val searchItem = menu.findItem(R.id.action_search)
        (searchItem.actionView as SearchView).apply {
            queryHint = getString(R.string.shop_selector_search_hint)
            // Clears the background of the query field inside the SearchView.
            findViewById<View>(R.id.search_plate).setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorTransparent
                )
            )
            searchMenuItem = searchItem

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String) = false

                override fun onQueryTextChange(newText: String): Boolean {
                    // The query is applied once either the previous or the new text has at least three characters
                    val currentLength = viewModel?.searchQueryState?.value?.length ?: Int.MIN_VALUE
                    when {
                        currentLength < 3 && newText.length >= 3
                                || currentLength >= 3 && newText.length < 3
                                || currentLength >= 3 && newText.length >= 3
                        -> {
                            viewModel?.searchQueryState?.value = newText
                        }
                    }
                    // Returning false leaves the change to the SearchView's own handling as well.
                    return false
                }
            })
        }
    }

    override fun getToolbarContent(): ToolbarContent =
        toolbarContent {
            // The title is read from the current navigation destination each time the toolbar asks
            // for it.
            title = { this@ShopSelectorFragment.currentNavDestination()?.titleText() }
            menuRes = { R.menu.menu_toolbar }
        }
}
