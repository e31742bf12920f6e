/*
 * Sets device coordinates through a system property, signs in and opens the establishments list.
 * The test checks that two shops are listed in order. It also checks that the second row shows its
 * distance and that clicking that row opens the shop destination with shop_id 1. The property is
 * set before the activity starts and cleared afterwards.
 */
package ua.com.wl.presentation.screens.establishments

import android.widget.TextView
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class ShopsFragmentTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
        // Latitude and longitude separated by ";". Set before the activity is built, so the list
        // is computed from these coordinates.
        System.setProperty("DLP_LOCATION_COORDINATES", "50.4634;30.5190")
    }

    @After
    fun stop() {
        // Cleared so that later tests in the same JVM do not see the coordinates.
        System.clearProperty("DLP_LOCATION_COORDINATES")
        standIn.stop()
    }

    @Test
    fun listsTheShopsForSaleOfTheConsumersCityAndARowOpensItsShop() {
        val component = (RuntimeEnvironment.getApplication() as App).component
        val consumer = standIn.consumers.first()
        component.authDataStore.saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.action_global_establishments)
        fun current() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment
        waitUntil { current() is ShopsFragment }
        val fragment = current() as ShopsFragment
        // Re-reads the adapter snapshot on each call, because paging fills it asynchronously.
        fun names() = fragment.adapter.snapshot().items.map { it.name }

        waitUntil { names().size == 2 }
        // "Dulin on Podil" is listed first; row 1 is "Dulin on Khreshchatyk".
        assertEquals(listOf("Dulin on Podil", "Dulin on Khreshchatyk"), names())
        waitUntil { fragment.binding.recyclerView.findViewHolderForAdapterPosition(1) != null }
        val row = fragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        // The distance from the set coordinates to the row's shop, rounded to one decimal place in
        // km.
        assertEquals("1.8 km", row.findViewById<TextView>(R.id.distance_text).text.toString())
        row.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.shop }
        // Row 1 opens shop 1; the id is passed in the destination's arguments.
        assertEquals(1, activity.navController.currentBackStackEntry!!.arguments!!.getInt("shop_id"))
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
