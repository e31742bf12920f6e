/*
 * Robolectric tests of onboarding, opened inside an AuthActivity that was started with a link as
 * its intent data. Before each test, the server and WorkManager are started. openOnboarding waits
 * for the auth graph to reach authentication, then navigates to the onboarding fragment and waits
 * for its ViewPager2. The tests press next or skip and then wait until a MainActivity start is
 * recorded whose data_string extra equals that same link.
 */
package ua.com.wl.presentation.screens.onboarding

import android.Manifest
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import testing.navController
import testing.startWorkManager
import testing.waitUntil
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    private val standIn = BackendStandIn()
    /**
     * The link serves both as the intent's data and as the expected data_string, so the two always
     * match.
     */
    private val link = "https://dulin.example/shops/2/menu?table_number=5"
    private lateinit var app: Application

    @Before
    fun start() {
        standIn.start()
        startWorkManager()
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun stop() = standIn.stop()

    /** The onboarding, opened in the auth flow's graph as sign-up opens it. */
    private fun openOnboarding(): FragmentActivity {
        val intent = Intent(app, AuthActivity::class.java).setData(Uri.parse(link))
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        waitUntil { activity.navController.currentDestination?.id == R.id.authentication }
        activity.navController.navigate(R.id.onboardingViewPagerFragment)
        waitUntil { activity.findViewById<ViewPager2?>(R.id.onboarding_view_pager) != null }
        return activity
    }

    private fun FragmentActivity.page() = findViewById<ViewPager2>(R.id.onboarding_view_pager).currentItem

    private fun FragmentActivity.next() = findViewById<Button>(R.id.next_button)

    /**
     * peekNextStartedActivity reads the next started intent without removing it, so waitUntil can
     * repeat the check; if some other activity was started first, the check stays false.
     */
    private fun mainActivityOpened() = shadowOf(app).peekNextStartedActivity()
        ?.takeIf { it.component?.className == MainActivity::class.java.name }?.getStringExtra("data_string") == link

    @Test
    fun nextGoesThroughThePagesAsksForLocationAndOpensMainScreen() {
        val activity = openOnboarding()
        activity.next().performClick()
        activity.next().performClick()
        // Two taps on next reach page 2, where the button offers to enable location data.
        waitUntil { activity.page() == 2 && activity.next().text == activity.getString(R.string.map_onboarding_enable_geodata) }
        activity.next().performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Index 1 is expected to be coarse location, so the request holds at least two
        // permissions.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[1])
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Granting in the shadow application only records the grant, so the result is passed to
        // the activity by hand; 0 is PackageManager.PERMISSION_GRANTED for both permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        waitUntil { activity.page() == 3 && activity.next().text == activity.getString(R.string.onboarding_further_text) }
        activity.next().performClick()
        waitUntil { activity.page() == 4 }
        // Next on page 4 leaves onboarding and starts MainActivity with the link.
        activity.next().performClick()
        waitUntil { mainActivityOpened() }
    }

    @Test
    fun skipOpensMainScreen() {
        val activity = openOnboarding()
        activity.findViewById<Button>(R.id.skip_button).performClick()
        waitUntil { mainActivityOpened() }
    }
}
