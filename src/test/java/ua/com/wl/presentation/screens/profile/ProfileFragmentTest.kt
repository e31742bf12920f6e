package ua.com.wl.presentation.screens.profile

import android.content.Context
import android.net.ConnectivityManager
import android.text.InputType
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.list.getListAdapter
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    private val standIn = BackendStandIn()
    private val consumer get() = standIn.consumers.first()
    private lateinit var screen: ProfileFragment

    @Before
    fun openProfile() {
        standIn.start()
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.profile)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitUntil { host.primaryNavigationFragment is ProfileFragment }
        screen = host.primaryNavigationFragment as ProfileFragment
        waitUntil { screen.binding.firstNameTextView.text.toString() == "Olena" }
        // The main screen, home and profile each load the profile: let every load land before an edit, so that
        // none answered late shows the old profile again
        var requests = -1
        // The condition is true only when the count equals the one seen at the previous check,
        // which it then records. Starting at -1, the first check never passes. For example, counts
        // of 3, 5, 5 give false, false, true.
        waitUntil { (standIn.server.requestCount == requests).also { requests = standIn.server.requestCount } }
    }

    @After
    fun stop() = standIn.stop()

    /**
     * Opens the dialog behind a row and checks that its input is of the plain text class;
     * TYPE_MASK_CLASS drops the variation bits. It then types the text and presses the positive
     * button.
     */
    private fun type(row: android.view.View, text: String) {
        row.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(InputType.TYPE_CLASS_TEXT, dialog.getInputField().inputType and InputType.TYPE_MASK_CLASS)
        dialog.getInputField().setText(text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
    }

    @Test
    fun anEditedNameIsSentAndShown() {
        type(screen.binding.helloFirstNameLayout, " Oksana ")
        waitUntil { screen.binding.firstNameTextView.text.toString() == "Oksana" }
        assertEquals("Oksana", consumer["first_name"].asString)
    }

    @Test
    fun aChosenGenderIsSentAndShown() {
        screen.binding.genderButton.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        // a tap on the first item (male)
        val adapter = (ShadowDialog.getLatestDialog() as MaterialDialog).getListAdapter()!!
        // The adapter's click handler is an internal member, so on the JVM its name carries the
        // module suffix and reflection is the way to call it.
        adapter.javaClass.getMethod("itemClicked\$core", Int::class.java).invoke(adapter, 0)
        waitUntil { screen.binding.genderTextView.text.toString() == "MALE" }
        assertEquals("MALE", consumer["gender"].asString)
    }

    @Test
    fun anInvalidEmailIsRefusedWithItsDialog() {
        type(screen.binding.helloEmailLayout, "olena.example")
        waitUntil { ShadowDialog.getLatestDialog().isShowing }
        val title = (ShadowDialog.getLatestDialog() as MaterialDialog).view.titleLayout.titleView.text
        assertEquals(screen.getString(R.string.profile_title_invalid_email), title.toString())
        assertEquals("olena@example.com", consumer["email"].asString)
    }

    @Test
    fun offlineShowsTheNetworkToast() {
        val connectivity = screen.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the edit must stop at the toast; the unchanged seeded family name
        // shows that nothing was sent.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        type(screen.binding.helloFamilyNameLayout, "Shevchenko")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.alert_network_connection_error), ShadowToast.getTextOfLatestToast())
        assertEquals("Koval", consumer["family_name"].asString)
    }
}
