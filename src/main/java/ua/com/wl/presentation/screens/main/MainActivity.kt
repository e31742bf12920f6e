package ua.com.wl.presentation.screens.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.core.common.ui.NavigationListener
import app.ui.view.layout.binding.ActivityMainBinding
import app.view.activity.BaseActivity
import io.uployal.dulindelivery.R
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.ui.ToolbarOwner

/** The main screen: hosts the main navigation graph under a top bar and the bottom bar of its tabs. */
class MainActivity : BaseActivity<ActivityMainBinding, MainActivityVM>(), NavigationListener {

    val isTopBarVisible = MutableLiveData(true)

    val isBottomBarVisible = MutableLiveData(true)


    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getViewModelVariableId(): Int = 8

    override fun createViewModel(savedInstanceState: Bundle?): MainActivityVM =
        MainActivityVM(application, (application as App).component.consumerInteractor)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        // The tabs are top level: the top bar shows the destination's title, and a back arrow off the tabs.
        NavigationUI.setupWithNavController(
            binding.topBar, navController, AppBarConfiguration.Builder(binding.bottomBar.menu).build()
        )
        NavigationUI.setupWithNavController(binding.bottomBar, navController)
        isTopBarVisible.observe(this) { binding.topBar.isVisible = it }
        isBottomBarVisible.observe(this) { binding.bottomBar.isVisible = it }
        // Signing out (the stored token removed) returns to the auth flow.
        var signedIn = false
        (application as App).component.authDataStore.authorized.observe(this) { authorized ->
            if (signedIn && !authorized) {
                startActivity(Intent(this, AuthActivity::class.java))
                finish()
            }
            signedIn = authorized
        }
        navHost.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                // The screen shown fills the top bar with its logo, subtitle and menu; other screens leave it plain.
                val content = (f as? ToolbarOwner)?.getToolbarContent()
                binding.topBar.logo = content?.logo?.let { ContextCompat.getDrawable(this@MainActivity, it()) }
                binding.topBar.subtitle = content?.subtitle?.invoke()
                binding.topBar.menu.clear()
                content?.menu?.let {
                    binding.topBar.inflateMenu(it())
                    // The top bar hosts the screen's options menu as an action bar would.
                    @Suppress("DEPRECATION")
                    f.onCreateOptionsMenu(binding.topBar.menu, menuInflater)
                }
                binding.topBar.setOnMenuItemClickListener {
                    content?.onMenuItemClick?.invoke(it) ?: NavigationUI.onNavDestinationSelected(it, navController)
                }
            }
        }, false)
    }

    override fun selectMenuItem(itemId: Int, reselect: Boolean) {
        if (reselect || binding.bottomBar.selectedItemId != itemId) binding.bottomBar.selectedItemId = itemId
    }
}
