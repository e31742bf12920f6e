package ua.com.wl.presentation.screens.referral.invite

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class InviteFragmentTest {

    private val standIn = BackendStandIn()
    private lateinit var screen: InviteFragment

    @Before
    fun openInvite() {
        standIn.start()
        val consumer = standIn.consumers.first()
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.invite)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitUntil { host.primaryNavigationFragment is InviteFragment }
        screen = host.primaryNavigationFragment as InviteFragment
        screen.binding.inviteCodeView.text = "TARAS20"
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun theCodeIsCopiedWithItsSnackbar() {
        screen.binding.copyCodeView.performClick()
        // A Snackbar adds its view to the nearest CoordinatorLayout, so a second child there shows
        // that it appeared.
        waitUntil { screen.binding.coordinatorLayout.childCount > 1 }
        val clipboard = screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("TARAS20", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun continueActivatesTheInvite() {
        screen.binding.continueButton.performClick()
        waitUntil { standIn.consumers.first().has("invited_by") }
        // The button is expected to be enabled again when the request is done. The toast must then
        // show the bonus, 50.
        waitUntil { screen.binding.continueButton.isEnabled }
        assertEquals(screen.getString(R.string.invite_text_activated, 50), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineShowsTheNetworkToast() {
        val connectivity = screen.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        screen.binding.continueButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.alert_network_connection_error), ShadowToast.getTextOfLatestToast())
        assertFalse(standIn.consumers.first().has("invited_by"))
    }
}
