package ua.com.wl.presentation.screens.feedback

import android.view.inputmethod.EditorInfo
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
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class FeedbackFragmentTest {

    private val standIn = BackendStandIn()
    /**
     * Assigned in openFeedback before any test runs.
     */
    private lateinit var screen: FeedbackFragment

    @Before
    fun openFeedback() {
        standIn.start()
        val consumer = standIn.consumers.first()
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The form is prefilled from the profile, so the profile must load before navigating.
        waitUntil { activity.viewModel.profile.value != null }
        activity.navController.navigate(R.id.feedback)
        // The activity's primary navigation fragment is the nav host; its child manager holds the
        // screens.
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitUntil { host.primaryNavigationFragment is FeedbackFragment }
        screen = host.primaryNavigationFragment as FeedbackFragment
        // name and e-mail come from the profile
        waitUntil { screen.binding.nameInput.text.toString() == "Olena Koval" }
        assertEquals("olena@example.com", screen.binding.emailInput.text.toString())
    }

    @After
    fun stop() = standIn.stop()

    /** Types into the form, a field at a time, letting each 500 ms text debounce pass. */
    private fun type(name: String, message: String) {
        screen.binding.nameInput.setText(name)
        // 700 ms is longer than the 500 ms debounce, so the name is committed before the next
        // field changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        screen.binding.messageInput.setText(message)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
    }

    @Test
    fun theSendButtonSendsTheTypedFeedback() {
        type("Olena K.", "Great coffee")
        screen.binding.sendButton.performClick()
        waitUntil { standIn.feedbacks.isNotEmpty() }
        assertEquals("Olena K.", standIn.feedbacks.single()["name"].asString)
        // The e-mail is sent unchanged from the profile prefill.
        assertEquals("olena@example.com", standIn.feedbacks.single()["email"].asString)
        // The message is sent with "\n\nCall me back: no" appended.
        assertEquals("Great coffee\n\nCall me back: no", standIn.feedbacks.single()["message"].asString)
        // The send button is disabled while sending and enabled again afterwards.
        waitUntil { screen.binding.sendButton.isEnabled }
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.feedback_text_sent) }
    }

    @Test
    fun sendWithNoMessageEndsAsAFailedSend() {
        // Only the message is left empty, since name and e-mail are prefilled; the send then fails
        // with a toast and nothing is stored.
        screen.binding.sendButton.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.feedback_text_not_sent) }
        assertEquals(0, standIn.feedbacks.size)
    }

    @Test
    fun theDoneKeyOnTheEmailSendsToo() {
        type("Olena", "Slow service")
        // IME_ACTION_DONE on the e-mail field triggers a send, just like the button.
        screen.binding.emailInput.onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitUntil { standIn.feedbacks.isNotEmpty() }
        assertEquals("Slow service\n\nCall me back: no", standIn.feedbacks.single()["message"].asString)
    }
}
