/*
 * Builds a menu screen whose rows open navigation destinations, an external terms link, a city
 * picker or a sign-out confirmation, all wired in onViewCreated. Click handlers are registered
 * with clickGroup() and fragmentScope(). The city picker loads cities and the profile from the
 * view model, shows a single-choice dialog, and on a new choice launches a profile update as a
 * cancellable job. Fields shared across callbacks hold the open dialog and toast, which are
 * replaced before a new one appears, the running update job, and the last scroll offset, which
 * onResume restores.
 */
package ua.com.wl.presentation.screens.other

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.OtherFragmentBinding
import app.di.FragmentScreen
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.core.common.shared.confirmDialog
import app.client.core.common.data.remote.response.model.city.City
import app.core.data.api.request.ProfileRequest
import app.shared.core.common.showToast
import app.core.profileRequest
import app.core.showSingleChoiceDialog
import ua.com.wl.utils.toolbarContent
import app.core.common.ui.NavigationListener
import ua.com.wl.ui.ToolbarContent
import ua.com.wl.ui.ToolbarOwner
import com.afollestad.materialdialogs.MaterialDialog
import helpers.android.ui.view.ktx.clickGroup
import helpers.android.ui.view.ktx.contextOf
import lib.ui.common.util.ext.findNavControllerOrNull
import helpers.android.ui.view.ktx.isNetworkAvailable
import ua.com.wl.extensions.fragmentScope
import helpers.android.ui.view.ktx.setOnClick
import helpers.android.ui.view.ktx.setOnClickPair
import io.uployal.dulindelivery.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements ToolbarOwner by supplying the toolbar description from getToolbarContent, and builds
 * its view model from the injected factory.
 */
@FragmentScreen
class OtherFragment :
    BaseFragment<OtherFragmentBinding, OtherFragmentVM>(),
    ToolbarOwner {

    /**
     * Used by createViewModel; being lateinit, it must be injected before the view model is
     * created or access throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onAttach only when the host context implements NavigationListener, otherwise null, in
     * which case the ranks card does nothing when there is no rank.
     */
    private var navigationListener: NavigationListener? = null

    /**
     * The profile update in flight; updateProfile cancels it before launching a new one, and the
     * city picker ignores taps while it is active.
     */
    private var updateJob: Job? = null

    /**
     * Shared by the city picker and the sign-out confirmation; each dismisses the previous dialog
     * before storing its own.
     */
    private var dialog: MaterialDialog? = null

    /**
     * Kept so the next showToast call and onDestroyView can reach the toast shown last.
     */
    private var toast: Toast? = null

    /**
     * Last scroll offset as (x, y), starting at the top; it lives only in this field and is not
     * written to any saved state.
     */
    private var scrollPosition = Pair(0, 0)

    override fun createViewModel(savedInstanceState: Bundle?, binding: OtherFragmentBinding): OtherFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(OtherFragmentVM::class.java)

    override fun getLayoutId(): Int = R.layout.fragment_other

    override fun getViewModelVariableId(): Int = 8

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        logo { R.drawable.ic_app_logo_toolbar }
        menu { R.menu.menu_main }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null instead of throwing when the host does not implement
        // NavigationListener.
        navigationListener = context as? NavigationListener
    }

    override fun onResume() {
        super.onResume()
        // Restores the offset recorded by the scroll listener; a null binding skips the call.
        binding?.scrollView?.scrollTo(scrollPosition.first, scrollPosition.second)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called only from the city dialog callback: with a network it cancels any earlier update
        // and launches a new one, otherwise it shows the connection error, passing the previous
        // toast so it can be replaced.
        fun updateProfile(request: ProfileRequest) {
            if (isNetworkAvailable(contextOf())) {
                updateJob?.cancel()
                updateJob = fragmentScope().launch {
                    viewModel?.updateProfile(request)
                }
            } else {
                val message = getString(R.string.alert_network_connection_error)
                toast = showToast(toast, requireContext(), message)
            }
        }

        binding?.cityLayout?.setOnClickPair(requiredBinding.cityButton, clickGroup(), scope = fragmentScope()) {
            // Taps are ignored while a profile update is still active, so no new city choice is
            // offered over one still being saved.
            if (updateJob?.isActive != true) {
                fragmentScope().launch {
                    // A null view model or null city list ends the coroutine without showing
                    // anything.
                    val cities: List<City> = viewModel?.fetchCities() ?: return@launch
                    // Yields -1 when no city matches or the profile is null; fetchProfile runs
                    // once per city compared, e.g. cities with ids 3 and 7 and a profile cityId of
                    // 7 give index 1 after two calls.
                    val currentIndex: Int = cities.indexOfFirst { city ->
                        city.id == viewModel?.fetchProfile()?.cityId
                    }
                    val title: String = getString(R.string.profile_hint_city)
                    val items: List<String> = cities.map { it.name }

                    // Closes any dialog still open before the reference is overwritten.
                    dialog?.dismiss()
                    dialog = showSingleChoiceDialog(
                        requireContext(),
                        title,
                        currentIndex,
                        items,
                        callback = { _, index, _ ->
                            if (index != currentIndex) {
                                // Only a city other than the preselected one produces a request;
                                // with currentIndex -1 every choice is sent.
                                val request = profileRequest {
                                    id { cities[index].id }
                                }
                                updateProfile(request)
                            }
                        }
                    )
                }
            }
        }

        // Remembers the scroll offset so that onResume can restore it
        binding?.scrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, scrollX, scrollY, _, _ ->
                scrollPosition = Pair(scrollX, scrollY)
            }
        )
        // Each navigation handler uses the controller found for R.id.otherFragment; when that
        // lookup returns null the tap has no effect.
        binding?.aboutDeveloperButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.aboutDeveloper,
                Bundle()
            )
        }
        binding?.profileLayout?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.profile,
                Bundle()
            )
        }
        binding?.ranksCard?.setOnClick(clickGroup(), scope = fragmentScope()) {
            fragmentScope().launch {
                // A null rank, or a null view model, switches the host to the card menu item
                // instead of opening the ranks screen.
                if (viewModel?.fetchRank() == null) {
                    navigationListener?.selectMenuItem(R.id.nav_item_card, false)
                } else {
                    findNavControllerOrNull(R.id.otherFragment)?.navigate(
                        R.id.ranks,
                        Bundle()
                    )
                }
            }
        }
        binding?.transactionsCard?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.transactionsHistory,
                Bundle()
            )
        }
        // Unlike the other entries, this passes a source argument of "city" to the news feed.
        binding?.cityNewsButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.newsFeed,
                Bundle().apply { putString("source", "city") }
            )
        }
        binding?.notificationsButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.notificationsHistory,
                Bundle()
            )
        }
        binding?.establishmentsButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.action_global_establishments,
                Bundle()
            )
        }
        binding?.bookingsButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.bookings,
                Bundle()
            )
        }
        binding?.settingsButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.settings,
                Bundle()
            )
        }
        binding?.faqButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.faq,
                Bundle()
            )
        }
        binding?.feedbackButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.feedback,
                Bundle()
            )
        }
        binding?.termsButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            // The link comes from a string resource and is opened with ACTION_VIEW in whichever
            // app handles it.
            val termsLink: Uri? = Uri.parse(getString(R.string.const_terms_link))
            if (termsLink != null) {
                val intent = Intent(Intent.ACTION_VIEW, termsLink)
                startActivity(intent)
            }
        }
        binding?.inviteCard?.setOnClick(clickGroup(), scope = fragmentScope()) {
            findNavControllerOrNull(R.id.otherFragment)?.navigate(
                R.id.invite,
                Bundle()
            )
        }
        // Passing true routes sign-out through the confirmation dialog first.
        binding?.signOutButton?.setOnClick(clickGroup(), scope = fragmentScope()) {
            signOut(needConfirm = true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a toast that may still be showing so it does not stay on screen after the view
        // is gone.
        toast?.cancel()
    }

    /**
     * Runs in two steps: with needConfirm it shows a confirmation whose positive button calls back
     * with false, and that second call runs the view model's signOut.
     */
    private fun signOut(needConfirm: Boolean) {
        if (!needConfirm) {
            // Runs in the fragment's lifecycleScope rather than the fragmentScope() scope used by the
            // click handlers.
            lifecycleScope.launch { viewModel?.signOut() }
        } else {
            dialog?.dismiss()
            dialog = confirmDialog(
                requireContext(),
                message = getString(R.string.other_text_sign_out_confirm),
                negativeButtonText = getString(R.string.action_close),
                positiveButtonText = getString(R.string.action_confirm),
                positiveButtonCallback = {
                    signOut(false)
                }
            )
        }
    }
}
