/*
 * Drives the authentication screen of AuthActivity against BackendStandIn, with a synchronous
 * WorkManager started for each test. authenticate launches the activity and waits until the splash
 * has moved to the authentication destination and the login field exists; it then types the login
 * and taps the button. errorShown waits for the given error text and checks that the screen did
 * not move on.
 */
package ua.com.wl.presentation.screens.auth.authentication

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import testing.navController
import testing.startWorkManager
import testing.waitUntil
import ua.com.wl.presentation.screens.auth.AuthActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
        startWorkManager()
    }

    @After
    fun stop() = standIn.stop()

    private fun authenticate(login: String): FragmentActivity {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        waitUntil { activity.navController.currentDestination?.id == R.id.authentication }
        // The destination can change before the fragment's view is inflated, so the field may
        // still be missing after the first wait.
        waitUntil { activity.findViewById<EditText?>(R.id.login_edit_text) != null }
        activity.findViewById<EditText>(R.id.login_edit_text).setText(login)
        activity.findViewById<TextView>(R.id.authenticate_button).performClick()
        return activity
    }

    private fun errorShown(activity: FragmentActivity, error: String) {
        waitUntil { activity.findViewById<TextView>(R.id.error_text).text.toString() == error }
        assertEquals(R.id.authentication, activity.navController.currentDestination?.id)
    }

    @Test
    fun emptyLoginShowsTheError() = errorShown(authenticate(""), "ERROR_LOGIN_EMPTY")

    @Test
    fun invalidLoginShowsTheError() = errorShown(authenticate("not a phone"), "ERROR_LOGIN_INVALID")

    @Test
    fun backFromSignInShowsTheLoginAndStays() {
        val activity = authenticate(standIn.consumers.first()["phone"].asString)
        waitUntil { activity.navController.currentDestination?.id == R.id.signInFragment && standIn.issuedCodes.isNotEmpty() }
        // Clearing the codes once sign-in has received one lets the final check show that going
        // back to authentication sends no new code.
        standIn.issuedCodes.clear()
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.navController.currentDestination?.id == R.id.authentication }
        // Two seconds of looper time, a short real sleep for background threads and a final idle
        // give any delayed navigation or code request time to appear before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.authentication, activity.navController.currentDestination?.id)
        assertTrue(standIn.issuedCodes.isEmpty())
    }
}
