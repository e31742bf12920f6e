/*
 * Runs the sign-up flow in AuthActivity against BackendStandIn with a synchronous WorkManager,
 * using a phone that no backend consumer has. openSignUp reaches the sign-up destination and waits
 * for the issued code and a three-item city list. fillIn can pick a city by list position; it then
 * enters a three-part name, the code and the terms tick, waits for the button to be enabled and
 * taps it. registered finds the new backend record by phone.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.navController
import testing.startWorkManager
import testing.waitUntil
import ua.com.wl.presentation.screens.auth.AuthActivity
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val standIn = BackendStandIn()
    private val phone = "+380509998877"
    private lateinit var app: Application

    @Before
    fun start() {
        standIn.start()
        startWorkManager()
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun stop() = standIn.stop()

    /** From the launcher: an unknown phone on the authentication screen leads to sign-up, which loads the cities. */
    private fun openSignUp(data: String? = null): FragmentActivity {
        val intent = Intent(app, AuthActivity::class.java).setData(data?.let(Uri::parse))
        val activity = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        waitUntil { activity.navController.currentDestination?.id == R.id.authentication }
        activity.findViewById<EditText>(R.id.login_edit_text).setText(phone)
        activity.findViewById<TextView>(R.id.authenticate_button).performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.signUpFragment }
        // Both the code and the cities are requested on entering sign-up, so this wait covers each
        // of them.
        waitUntil { standIn.issuedCodes[phone] != null && activity.cityView()?.adapter?.count == 3 }
        return activity
    }

    private fun FragmentActivity.cityView() = findViewById<AutoCompleteTextView?>(R.id.city_view)

    private fun FragmentActivity.fillIn(city: Int?, code: String) {
        // Calls the field's item click listener directly, with a throwaway ListView over the same
        // adapter, just as a tap on position `it` would.
        city?.let { cityView()!!.onItemClickListener.onItemClick(ListView(this).apply { adapter = cityView()!!.adapter }, null, it, 0) }
        findViewById<EditText>(R.id.name_edit_text).setText("Taras Hryhorovych Shevchenko")
        findViewById<EditText>(R.id.code_edit_text).setText(code)
        findViewById<CheckBox>(R.id.terms_check_box).isChecked = true
        // The button stays disabled until the form is valid, so the tap waits for it.
        waitUntil { findViewById<TextView>(R.id.sign_up_button).isEnabled }
        findViewById<TextView>(R.id.sign_up_button).performClick()
    }

    private fun registered() = standIn.consumers.find { it["phone"].asString == phone }

    @Test
    fun newPhoneSignsUpAndOpensOnboarding() {
        val activity = openSignUp()
        activity.fillIn(1, standIn.issuedCodes[phone]!!)
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingViewPagerFragment }
        val consumer = registered()!!
        // Position 1 in the city list stores city_id 2, and the name is split into first, middle
        // and family parts.
        assertEquals(2, consumer["city_id"].asInt)
        assertEquals("Taras", consumer["first_name"].asString)
        assertEquals("Hryhorovych", consumer["middle_name"].asString)
        assertEquals("Shevchenko", consumer["family_name"].asString)
    }

    @Test
    fun wrongCodeIsRefused() {
        val activity = openSignUp()
        activity.fillIn(0, if (standIn.issuedCodes[phone] == "1111") "2222" else "1111")
        waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.view?.titleLayout?.titleView?.text == activity.getString(R.string.alert_error) }
        // the refused sign-up sends no name; the code and the cities are asked for at once, in either order
        val asked = generateSequence { standIn.server.takeRequest(0, TimeUnit.SECONDS) }.map { "${it.method} ${it.requestUrl!!.encodedPath}" }.toList()
        assertEquals(listOf("POST /api/auth/authenticate", "POST /api/auth/sign-up"), listOf(asked.first(), asked.last()))
        assertEquals(listOf("GET /api/cities", "POST /api/auth/sms-code"), asked.subList(1, asked.size - 1).sorted())
        assertEquals(null, registered())
        assertEquals(R.id.signUpFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun deepLinkShopPresetsAndLocksItsCity() {
        // The shop 4 link fills the city field with Lviv and disables it, so fillIn passes no city
        // and city_id 2 is stored.
        val activity = openSignUp("https://dulin.example/shops/4/menu?table_number=1")
        waitUntil { activity.cityView()!!.text.toString() == "Lviv" }
        assertFalse(activity.cityView()!!.isEnabled)
        activity.fillIn(null, standIn.issuedCodes[phone]!!)
        waitUntil { activity.navController.currentDestination?.id == R.id.onboardingViewPagerFragment }
        assertEquals(2, registered()!!["city_id"].asInt)
    }
}
