/*
 * Robolectric tests of the Other tab. openOther stores a seed consumer's tokens by index, builds
 * MainActivity, selects the tab on the bottom bar and waits until the header shows that consumer's
 * phone. From there the tests check the header for a consumer with a rank and a business and for
 * one without either, and follow the navigation buttons. They also pick cities from a
 * MaterialDialog list and check the server's stored city_id, go offline to get a toast, and sign
 * out through a confirm dialog. activity and screen are set only by openOther, which each test
 * calls first.
 */
package ua.com.wl.presentation.screens.other

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getListAdapter
import app.ui.state.Resource
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class OtherFragmentTest {

    private val standIn = BackendStandIn()
    private lateinit var activity: MainActivity
    private lateinit var screen: OtherFragment

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    /** Signs in as the seed's consumer [index] and opens the Other tab from the bottom bar. */
    private fun openOther(index: Int) {
        val consumer = standIn.consumers[index]
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId on the bottom bar opens the tab the same way a tap on the item
        // does.
        activity.binding.bottomBar.selectedItemId = R.id.otherFragment
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitUntil { host.primaryNavigationFragment is OtherFragment }
        screen = host.primaryNavigationFragment as OtherFragment
        // The phone matching this consumer shows that the profile has loaded before any test reads
        // the header.
        waitUntil { screen.binding.phoneTextView.text.toString() == consumer["phone"].asString }
    }

    private fun latestDialog(): MaterialDialog {
        // The latest dialog must be both a MaterialDialog and showing, because a dismissed dialog
        // can still be the latest one.
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    @Test
    fun headerShowsProfileRankAndBusiness() {
        openOther(0)
        val binding = screen.binding
        // Consumer 0's rank shows as progress text 40 with the balance hidden; the business layout
        // has its own wait.
        waitUntil { binding.rankProgressWheel.text.toString() == "40" }
        assertEquals("Olena Koval", binding.fullNameTextView.text.toString())
        assertEquals("OK", binding.initialsTextView.text.toString())
        assertEquals("Kyiv", binding.cityNameTextView.text.toString())
        assertEquals(View.VISIBLE, binding.progressLayout.visibility)
        assertEquals(View.GONE, binding.balanceLayout.visibility)
        waitUntil { binding.businessLayout.visibility == View.VISIBLE }
    }

    @Test
    fun emptyNamesShowNoInitials() {
        // With both names empty, the initials are an empty string.
        standIn.consumers[0].apply { addProperty("first_name", ""); addProperty("family_name", "") }
        openOther(0)
        waitUntil { screen.binding.rankProgressWheel.text.toString() == "40" }
        assertEquals("", screen.binding.initialsTextView.text.toString())
    }

    @Test
    fun noRankNoBusinessAndTheRanksCardSelectsTheCardTab() {
        openOther(1)
        // Consumer 1 shows the balance instead of rank progress and has no business layout.
        assertEquals(View.VISIBLE, screen.binding.balanceLayout.visibility)
        assertEquals(View.GONE, screen.binding.progressLayout.visibility)
        assertEquals(View.GONE, screen.binding.businessLayout.visibility)
        screen.binding.ranksCard.performClick()
        // The ranks card for this consumer selects the card tab instead of the ranks screen.
        waitUntil { activity.navController.currentDestination?.id == R.id.nav_item_card }
    }

    @Test
    fun navigationButtonsReachTheirDestinations() {
        openOther(0)
        screen.binding.bookingsButton.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.bookings }
        activity.navController.popBackStack()
        waitUntil { activity.navController.currentDestination?.id == R.id.otherFragment }
        // One second of main looper time lets delayed work from the return run before the next
        // click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screen.binding.ranksCard.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.ranks }
    }

    @Test
    fun aChosenCityIsSentTheShopsFollowItAndThePickerOpensAgain() {
        openOther(0)
        screen.binding.cityLayout.performClick()
        val picker = latestDialog()
        val adapter = picker.getListAdapter()!!
        // itemClicked is internal to the library, so its JVM name carries the $core module suffix;
        // invoking it picks row 1 the way a tap would.
        adapter.javaClass.getMethod("itemClicked\$core", Int::class.java).invoke(adapter, 1)
        // the update has ended (its state is back to ready), so the picker may open again
        waitUntil { screen.viewModel.profileState.value == Resource.Ready }
        // Row 1 corresponds to city_id 2, which the server stored for consumer 0.
        assertEquals(2, standIn.consumers[0]["city_id"].asInt)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        screen.binding.cityButton.performClick()
        // The city button must show a new picker, not the old one that was picked from.
        waitUntil { ShadowDialog.getLatestDialog() !== picker && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotSame(picker, latestDialog())
        // Establishments follow the city chosen.
        latestDialog().dismiss()
        activity.navController.navigate(R.id.action_global_establishments)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // With city 2 chosen, the shops adapter's snapshot is expected to hold a single shop.
        waitUntil { (host.primaryNavigationFragment as? ShopsFragment)?.adapter?.snapshot()?.items?.map { it.name } == listOf("Dulin on Rynok Square") }
    }

    @Test
    fun offlineCityChoiceShowsTheNetworkToast() {
        openOther(0)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the app see no connection, so picking a city shows the
        // network error toast and city_id stays 1.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        screen.binding.cityLayout.performClick()
        val adapter = latestDialog().getListAdapter()!!
        adapter.javaClass.getMethod("itemClicked\$core", Int::class.java).invoke(adapter, 2)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.alert_network_connection_error) }
        assertEquals(1, standIn.consumers[0]["city_id"].asInt)
    }

    @Test
    fun signOutAfterConfirmReturnsToTheAuthFlow() {
        openOther(0)
        screen.binding.signOutButton.performClick()
        // The POSITIVE button confirms sign-out; the activity finishes and starts AuthActivity.
        latestDialog().getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The consumer's seed object loses its token, which shows the sign-out reached the server.
        assertTrue(!standIn.consumers[0].has("token"))
    }
}
