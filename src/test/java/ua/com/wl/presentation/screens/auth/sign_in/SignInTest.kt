/*
 * Runs the sign-in flow in AuthActivity against BackendStandIn with a synchronous WorkManager.
 * openSignIn launches the activity, optionally with a deep link as intent data, and enters the
 * first consumer's phone on the authentication screen. It then waits until sign-in is shown and
 * the backend has issued a code for that phone. enterCode types a code and waits until the
 * SignInFragment view model holds it. A test passes or fails on the token in the app's auth store
 * and on whether MainActivity was the next activity started.
 */
package ua.com.wl.presentation.screens.auth.sign_in

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.gms.auth.api.phone.SmsRetriever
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.navController
import testing.startWorkManager
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val standIn = BackendStandIn()
    /**
     * This record is taken from the backend's list when the test object is built, and
     * failedSyncOffersARetry changes this same record to block the consumer and then unblock them.
     */
    private val consumer = standIn.consumers.first()
    private val phone = consumer["phone"].asString
    private lateinit var app: Application

    @Before
    fun start() {
        standIn.start()
        startWorkManager()
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun stop() = standIn.stop()

    /** From the launcher: the consumer's phone on the authentication screen leads to sign-in, which sends a code. */
    private fun openSignIn(data: String? = null): FragmentActivity {
        val intent = Intent(app, AuthActivity::class.java).setData(data?.let(Uri::parse))
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        waitUntil { activity.navController.currentDestination?.id == R.id.authentication }
        activity.findViewById<EditText>(R.id.login_edit_text).setText(phone)
        activity.findViewById<TextView>(R.id.authenticate_button).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.signInFragment }
        waitUntil { standIn.issuedCodes[phone] != null }
        return activity
    }

    private fun FragmentActivity.enterCode(code: String) {
        waitUntil { findViewById<EditText?>(R.id.code_edit_text) != null }
        findViewById<EditText>(R.id.code_edit_text).setText(code)
        // Typing alone is not enough: the code has to reach the view model's smsCode before the
        // sign-in button is pressed.
        waitUntil { viewModel().smsCode.value == code }
    }

    /**
     * The nav host's primary navigation fragment is the current screen, so the cast fails unless
     * sign-in is showing.
     */
    private fun FragmentActivity.viewModel() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment as SignInFragment).viewModel

    /**
     * peekNextStartedActivity leaves the intent in place, so repeated checks and the later read of
     * its extra all see the same intent.
     */
    private fun mainActivityStarted() =
        shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    private fun token() = (app as App).component.authDataStore.token()

    @Test
    fun codeSentBySmsSignsInAndOpensMainScreen() {
        val activity = openSignIn()
        activity.enterCode(standIn.issuedCodes[phone]!!)
        activity.findViewById<TextView>(R.id.sign_in_button).performClick()
        waitUntil { mainActivityStarted() }
        assertEquals(consumer["token"].asString, token())
    }

    @Test
    fun wrongCodeIsRefused() {
        val activity = openSignIn()
        // Picks whichever of 1111 or 2222 differs from the issued code, so the code entered is
        // always wrong.
        activity.enterCode(if (standIn.issuedCodes[phone] == "1111") "2222" else "1111")
        activity.findViewById<TextView>(R.id.sign_in_button).performClick()
        // Waits for a shown dialog and at least three requests at the backend, then for the button
        // to be enabled again. Only then does it check that no token was saved.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && standIn.server.requestCount >= 3 }
        waitUntil { activity.findViewById<TextView>(R.id.sign_in_button).isEnabled }
        assertNull(token())
        assertTrue(!mainActivityStarted())
    }

    @Test
    fun resendSendsANewCode() {
        val activity = openSignIn()
        standIn.issuedCodes.clear()
        activity.findViewById<TextView>(R.id.resend_text_view).performClick()
        waitUntil { standIn.issuedCodes[phone] != null }
    }

    @Test
    fun smsConsentFillsTheCode() {
        val activity = openSignIn()
        waitUntil { activity.findViewById<EditText?>(R.id.code_edit_text) != null }
        // An SMS_RETRIEVED broadcast carrying a consent intent must make the activity start that
        // intent for a result. The test answers with RESULT_OK and an SMS text, and the code 4321
        // must be taken from that text.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("consent")))
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: 4321"))
        waitUntil { activity.viewModel().smsCode.value == "4321" }
    }

    @Test
    fun shopMenuDeepLinkSetsTheShop() {
        val activity = openSignIn("https://dulin.example/shops/2/menu?table_number=5")
        activity.enterCode(standIn.issuedCodes[phone]!!)
        activity.findViewById<TextView>(R.id.sign_in_button).performClick()
        // The shop id 2 from the link's path is written to the backend consumer, and the whole
        // link is passed to MainActivity as the data_string extra.
        waitUntil { mainActivityStarted() && consumer["shop_id"].asInt == 2 }
        assertEquals("https://dulin.example/shops/2/menu?table_number=5",
            shadowOf(app).peekNextStartedActivity().getStringExtra("data_string"))
    }

    @Test
    fun failedSyncOffersARetry() {
        // A blocked consumer makes the flow after sign-in end in a dialog that shows a negative
        // button. Clearing the flag and pressing that button retries, and this time MainActivity
        // is reached.
        consumer.addProperty("blocked", true)
        val activity = openSignIn()
        activity.enterCode(standIn.issuedCodes[phone]!!)
        activity.findViewById<TextView>(R.id.sign_in_button).performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.getActionButton(WhichButton.NEGATIVE)?.visibility == android.view.View.VISIBLE }
        assertTrue(!mainActivityStarted())
        consumer.remove("blocked")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        waitUntil { mainActivityStarted() }
    }
}
