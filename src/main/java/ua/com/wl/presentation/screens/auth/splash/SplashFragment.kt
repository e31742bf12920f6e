/*
 * Shows the splash screen, waits a configurable delay, and then asks its view model to
 * authenticate. When started, it either jumps straight to authentication because of a navigation
 * argument, or observes the shared auth live data with a NavigationObserver. The view model's auth
 * state flow is observed through AuthStateObserver. The continue button reschedules the splash
 * only while the user is authenticated. A companion function enqueues a ConsumerSyncWorker and
 * watches its progress, and openMainScreen replaces this task with MainActivity, passing on the
 * launch data.
 */
package ua.com.wl.presentation.screens.auth.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.common.ui.mvvm.viewmodel.base.fragment.BaseFragment
import app.common.ui.mvvm.viewmodel.base.fragment.BaseViewModel
import app.ui.view.layout.binding.FragmentSplashBinding
import app.di.FragmentScreen
import app.common.core.presentation.screens.auth.splash.AuthStateObserver
import app.common.core.presentation.screens.auth.splash.NavigationObserver
import app.common.core.presentation.screens.auth.splash.SplashFragmentArgs
import app.common.core.presentation.screens.auth.splash.SyncObserver
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.dulindelivery.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.ui.common.util.ext.authLiveData
import lib.ui.common.util.ext.debounceSubscribe
import lib.ui.common.util.ext.enqueueWork
import lib.ui.common.util.ext.findNavControllerOrNull
import lib.ui.common.util.ext.isTrue
import lib.ui.common.util.ext.seconds
import lib.ui.common.util.ext.workInfoLiveData
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.presentation.screens.main.MainActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@FragmentScreen
class SplashFragment : BaseFragment<ViewDataBinding, BaseViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var configurator: Configurator

    private val navArgs: SplashFragmentArgs by navArgs()
    private var splashJob: Job? = null
    var dialog: MaterialDialog? = null

    override fun createViewModel(bundle: Bundle?, binding: ViewDataBinding?): BaseViewModel {
        // The provider is scoped to this fragment, so the same SplashFragmentVM is kept across
        // configuration changes; the casts elsewhere rely on this type.
        return ViewModelProvider(this, viewModelFactory).get(SplashFragmentVM::class.java)
    }

    fun setLoadingVisible(isVisible: Boolean) {
        (binding as FragmentSplashBinding?)?.run {
            loadingContainer?.isVisible = isVisible
            contentText?.isVisible = !isVisible
        }
    }

    fun scheduleSplash() {
        // Cancelling the pending job first keeps at most one delay running, so repeated continue
        // taps can't call authentication twice.
        splashJob?.cancel()
        splashJob = lifecycleScope.launch {
            // The duration comes from the configurator, defaulting to 2000 ms; lifecycleScope
            // cancels the wait if the fragment is destroyed.
            configurator.getLong("DLP_SPLASH_SCREEN_DURATION_MILLIS", 2000L).let {
                delay(it)
            }
            (viewModel as SplashFragmentVM?)?.authentication()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as SplashFragmentVM?)?.run {
            // Keeps the launching intent's URI string for later; with no deepLinkUrl holder,
            // nothing is stored.
            deepLinkUrl?.value = activity?.intent?.dataString
        }
        (binding as FragmentSplashBinding?)?.continueButton?.debounceSubscribe(seconds(1), scope = lifecycleScope) {
            if (authLiveData().isTrue) {
                scheduleSplash()
            }
        }
        (viewModel as SplashFragmentVM?)?.let {
            // Turns the flow into LiveData bound to the view lifecycle, so observation ends when
            // the view is destroyed.
            it.authState.asLiveData(it.viewModelScope.coroutineContext)
                .observe(viewLifecycleOwner, AuthStateObserver(this))
        }
    }

    override fun onStart() {
        super.onStart()
        if (navArgs.navigateDirectly) {
            // If no nav controller is found, nothing happens and no auth observer is registered.
            findNavControllerOrNull(R.id.splashFragment)?.navigate(R.id.authentication, Bundle())
        } else {
            // One observer at a time: the one of an earlier start is removed first.
            authLiveData().removeObservers(viewLifecycleOwner)
            authLiveData().observe(viewLifecycleOwner, NavigationObserver(this))
        }
    }

    override fun getLayoutId() = R.layout.fragment_splash

    override fun getViewModelVariableId() = 8

    fun dismissDialog() {
        dialog?.dismiss()
    }

    // Opens the main screen, passing on the launch extras and deep link, once the loaded profile has a phone.
    suspend fun openMainScreen() {
        val viewModel = viewModel as SplashFragmentVM? ?: return
        val profile = viewModel.fetchProfile()
        // A null profile or an empty phone leaves the user on the splash screen.
        if (profile?.phone.isNullOrEmpty().not()) {
            // Finishing the task's activities first means Back from the main screen does not
            // return here.
            activity?.finishAffinity()
            val bundle = bundleOf().apply {
                // Missing intent extras become an empty bundle; the deep link is added under
                // "data_string".
                putAll(activity?.intent?.extras ?: bundleOf())
                putString("data_string", activity?.intent?.dataString)
            }
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun startSyncWorker(fragment: SplashFragment) {
            val tag = ConsumerSyncWorker.WorkStep.ALL.name
            // The tag and the work_step input both use WorkStep.ALL; the request has no
            // constraints, and retries back off linearly, for example after about 10, 20 and 30
            // seconds.
            val workRequest = OneTimeWorkRequestBuilder<ConsumerSyncWorker>()
                .addTag(tag)
                .setInputData(workDataOf("work_step" to ConsumerSyncWorker.WorkStep.ALL.name))
                .setConstraints(Constraints.NONE)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .build()
            // The work is keyed by the worker's simple class name, and progress is observed by
            // request id; this needs an attached context and a live view.
            fragment.requireContext().enqueueWork(ConsumerSyncWorker::class.java.simpleName, workRequest)
            fragment.requireContext().workInfoLiveData(workRequest.id)
                .observe(fragment.viewLifecycleOwner, SyncObserver(fragment))
        }
    }
}
