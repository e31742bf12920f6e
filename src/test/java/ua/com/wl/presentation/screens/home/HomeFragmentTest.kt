package ua.com.wl.presentation.screens.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    /** The main screen of the seed's consumer [index] (0: shop 1, open, no card; 1: shop 2, closed now). */
    private fun homeOf(index: Int): MainActivity {
        // Tokens are saved before the activity is built, so it starts signed in as that consumer.
        val consumer = standIn.consumers[index]
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Depth-first search returning the first shown TextView whose text matches exactly, or null
     * when none does. Hidden views are skipped through isShown.
     */
    private fun View.find(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    private fun MainActivity.shown(text: String): TextView {
        var view: TextView? = null
        // Searches the whole window again on each poll until the text is shown.
        waitUntil { view = window.decorView.find(text); view != null }
        return view!!
    }

    /**
     * Taps the text, waits for the destination, then pops back and waits for home, so the next tap
     * starts from home.
     */
    private fun MainActivity.tapAndReturn(text: String, destination: Int) {
        shown(text).performClick()
        waitUntil { navController.currentDestination?.id == destination }
        navController.popBackStack()
        waitUntil { navController.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun listsShowTheSelectedShopsItemsAndTheConsumers() {
        val activity = homeOf(0)
        for (text in listOf(
            "Dulin on Khreshchatyk", "5% cash back on coffee", "20% off pastry", "Cinnamon roll",
            "Bakery", "Drinks", "Rye bread", "The summer menu is here", "Free espresso", "Dulin on Podil"
        )) activity.shown(text)
        // Latte is listed for consumer 1's shop, not on consumer 0's home.
        assertNull(activity.window.decorView.find("Latte"))
    }

    @Test
    fun swipeRefreshLoadsTheShopAndTheListsAgain() {
        val activity = homeOf(0)
        activity.shown("20% off pastry")
        standIn.shops[0].addProperty("name", "Dulin Central")
        standIn.lists.getValue("promotions").add(JsonObject().apply {
            addProperty("id", 4)
            addProperty("shop_id", 1)
            addProperty("title", "Breakfast until noon")
        })
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reflection reads
        // it so the refresh can be invoked directly, as a swipe would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // The spinner is set first, as a swipe does; the last wait checks that loading turns it
        // off.
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        activity.shown("Dulin Central")
        activity.shown("Breakfast until noon")
        waitUntil { !swipe.isRefreshing }
    }

    @Test
    fun tapsReachTheirDestinations() {
        val activity = homeOf(0)
        activity.tapAndReturn("Coupons", R.id.coupons)
        activity.tapAndReturn("Shop news", R.id.newsFeed)
        activity.tapAndReturn("The summer menu is here", R.id.newsFeed)
        activity.tapAndReturn("Transactions history", R.id.transactionsHistory)
        // The notifications destination is reached through the top bar's menu action.
        activity.binding.topBar.menu.performIdentifierAction(R.id.notificationsHistory, 0)
        waitUntil { activity.navController.currentDestination?.id == R.id.notificationsHistory }
        // Pops back to home so the card label can be found.
        activity.navController.popBackStack()
        // Without an active card the card tab opens.
        activity.shown("My card").performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.nav_item_card }
        assertEquals(R.id.nav_item_card, activity.binding.bottomBar.selectedItemId)
        // Other screens hide and show the host's bars.
        activity.isBottomBarVisible.value = false
        activity.isTopBarVisible.value = false
        waitUntil { !activity.binding.bottomBar.isShown && !activity.binding.topBar.isShown }
        activity.isBottomBarVisible.value = true
        waitUntil { activity.binding.bottomBar.isShown }
    }

    @Test
    fun workScheduleWarningShowsOncePerShop() {
        val activity = homeOf(1)
        // The Latte label's grandparent is its row; the "+" control is found inside that row and
        // clicked.
        fun plus() = (activity.shown("Latte").parent.parent as View).find("+")!!.performClick()
        plus()
        // The first "+" for the closed shop shows a warning dialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.window!!.decorView.find("The shop is closed now") != null)
        dialog.dismiss()
        // After dismissal the count is 1, so the first tap still added the item.
        waitUntil { (activity.shown("Latte").parent.parent as View).find("1") != null }
        plus()
        waitUntil { (activity.shown("Latte").parent.parent as View).find("2") != null }
        // The second "+" adds a second unit without a new dialog: only one was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        (activity.shown("Latte").parent.parent as View).find("-")!!.performClick()
        waitUntil { (activity.shown("Latte").parent.parent as View).find("1") != null }
    }

    @Test
    fun bookingSheetShowsABookingServedByAnotherShop() {
        val olena = homeOf(0)
        // The booking text's parent is the sheet. Consumer 0 belongs to shop 1 but is booked at
        // Podil, so the sheet is visible.
        val sheet = olena.shown("Your booking at Dulin on Podil on 2026-12-20 at 19:00").parent as View
        assertEquals(View.VISIBLE, sheet.visibility)
        // Finished before building the second consumer's activity.
        olena.finish()
        // Taras's booking is served by his own shop: no sheet.
        val taras = homeOf(1)
        taras.shown("Your booking at Dulin on Podil on 2026-12-21 at 18:00")
        // The nav host's first child fragment is the home screen.
        val fragment = taras.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments[0]
        waitUntil { (fragment as HomeFragment).binding!!.bookingSheet.visibility == View.GONE }
    }
}
