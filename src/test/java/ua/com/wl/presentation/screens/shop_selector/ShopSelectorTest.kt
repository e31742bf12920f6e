package ua.com.wl.presentation.screens.shop_selector

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ConcatAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.home.HomeFragment
import ua.com.wl.presentation.screens.main.MainActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShopSelectorTest {

    private val standIn = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var activity: FragmentActivity
    /**
     * Kept so that a test can drive the activity's lifecycle, as the resume test does.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun start() {
        standIn.start()
        val consumer = standIn.consumers.first()
        app.component.authDataStore.saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
    }

    @After
    fun stop() {
        // A system property lasts for the whole JVM, so it is cleared before the next test.
        System.clearProperty("DLP_LOCATION_COORDINATES")
        standIn.stop()
    }

    /** Opens the selector as the home screen does; with [fix] the device has location permission and that fix. */
    private fun openSelector(fix: String?): ShopSelectorFragment {
        if (fix != null) {
            System.setProperty("DLP_LOCATION_COORDINATES", fix)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.navController.navigate(R.id.action_global_select_shop)
        // A local function, so each call looks the fragment up again instead of keeping one found
        // before the navigation finished.
        fun current() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        waitUntil { current() is ShopSelectorFragment }
        return current() as ShopSelectorFragment
    }

    /**
     * The list's adapter joins several adapters, and the shops adapter is the first of them.
     */
    private fun ShopSelectorFragment.adapter() =
        (binding.recyclerView.adapter as ConcatAdapter).adapters.first() as ShopSelectorAdapter

    private fun ShopSelectorFragment.names() = adapter().snapshot().items.map { it.name }

    /** The search texts of the shop lists asked of the stand-in since the last call. */
    private fun searches() = generateSequence { standIn.server.takeRequest(0, TimeUnit.SECONDS) }
        .mapNotNull { it.requestUrl!!.takeIf { url -> url.encodedPath == "/api/shops" }?.queryParameter("search") }
        .filter { it.isNotEmpty() }.toList()

    @Test
    fun listsTheCitysShopsNearestFirstAndSelectsOne() {
        val fragment = openSelector("50.4634;30.5190")
        waitUntil { fragment.names().size == 3 }
        assertEquals(listOf("Dulin on Podil", "Dulin on Khreshchatyk", "Dulin on Obolon"), fragment.names())
        waitUntil { fragment.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        val rows = fragment.binding.recyclerView
        val distance = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.distance_text)
        assertEquals("1.8 km", distance.text.toString())

        // A row tap opens that shop with its id as the argument, and back returns to the list.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.shop }
        assertEquals(1, activity.navController.currentBackStackEntry!!.arguments!!.getInt("shop_id"))
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { rows.findViewHolderForAdapterPosition(0) != null }

        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.select_button).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(2, standIn.consumers.first()["shop_id"].asInt)
        // Home, shown again, follows the shop chosen.
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
        waitUntil { home.binding.shopNameText.text == "Dulin on Podil" && home.offersAdapter.snapshot().items.any { it.name == "Latte" } }
    }

    @Test
    fun searchAppliesFromThreeCharactersAndMayFindNothing() {
        val fragment = openSelector("50.4634;30.5190")
        val search = (activity as MainActivity).binding.topBar.menu.findItem(R.id.action_search).actionView as SearchView
        waitUntil { fragment.names().size == 3 }

        search.setQuery("Po", false)
        assertNull(fragment.viewModel.searchQueryState.value)
        search.setQuery("Pod", false)
        waitUntil { fragment.names() == listOf("Dulin on Podil") }
        // A query that matches nothing must empty the list, not leave the last result showing.
        search.setQuery("Podx", false)
        waitUntil { fragment.names().isEmpty() }
    }

    @Test
    fun afterResumesOnlyTheLastTextTypedIsSearchedOnce() {
        val fragment = openSelector("50.4634;30.5190")
        waitUntil { fragment.names().size == 3 }
        // Two pause and resume rounds run first, so that any collector set up again on resume
        // would show up as extra searches.
        repeat(2) { controller.pause().resume() }
        val search = (activity as MainActivity).binding.topBar.menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("Pod", false)
        // "Pod" is typed, 300 ms of real time pass, and the looper runs. Then "Podi" replaces it,
        // and the log must show exactly one search, "Podi".
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        search.setQuery("Podi", false)
        waitUntil { fragment.names() == listOf("Dulin on Podil") }
        assertEquals(listOf("Podi"), searches())
    }

    @Test
    fun locationAlertDeclinedWithDontShowAgainLoadsShopsWithoutDistance() {
        // With no fix, no permission is granted and the location alert opens. Checking its box and
        // declining must turn the alert off for good and still load the shops, in id order and
        // with no distance.
        val fragment = openSelector(null)
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        dialog.getCustomView().findViewById<CheckBox>(R.id.check_box).isChecked = true
        dialog.getActionButton(WhichButton.NEGATIVE).performClick()

        assertFalse(app.component.appPreferences.isLocationAlertEnabled)
        waitUntil { fragment.names().size == 3 }
        assertEquals(listOf("Dulin on Khreshchatyk", "Dulin on Podil", "Dulin on Obolon"), fragment.names())
        assertNull(fragment.adapter().snapshot().items.first().distance)
    }
}
