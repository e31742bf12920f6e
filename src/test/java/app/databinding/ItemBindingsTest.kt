/*
 * Robolectric tests that inflate data-binding item layouts with a themed inflater, set one layout
 * variable through bind, and assert what the views show. Each test rebinds the same inflated
 * binding with a second value, so the expressions are shown to update both ways, not only in their
 * first state.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.data.model.shop.product.availability.AvailabilityItem
import app.ui.common.options.radio.RadioOption
import app.ui.main.profile.notifications.history.model.NotificationHistoryItem
import app.ui.main.profile.notifications.history.model.NotificationHistoryItem.Data
import app.ui.main.profile.notifications.history.model.PushTypeEnum
import io.uployal.dulindelivery.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemBindingsTest {

    /**
     * The app theme is applied so theme attributes in the layouts resolve when inflated.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * Inflated without a parent and not attached.
     */
    private fun <T : ViewDataBinding> inflate(layoutId: Int): T = DataBindingUtil.inflate(inflater, layoutId, null, false)

    private fun ViewDataBinding.bind(variableId: Int, value: Any?) {
        // setVariable returns false when the layout declares no variable under that id, so a wrong
        // id fails here instead of leaving the views unchanged.
        assertTrue(setVariable(variableId, value))
        // Applies the binding at once; otherwise it waits for the next frame and the assertions
        // would read the old values.
        executePendingBindings()
    }

    @Test
    fun availabilityCoverShowsWhileTheItemIsNotAvailable() {
        val card = inflate<AvailableItemBinding>(R.layout.item_available)
        card.bind(4, object : AvailabilityItem { override val isAvailable = false })
        assertEquals(View.VISIBLE, card.frameLayout.visibility)
        card.bind(4, object : AvailabilityItem { override val isAvailable = true })
        assertEquals(View.GONE, card.frameLayout.visibility)
    }

    @Test
    fun notificationRowShowsTheTextsOfItsPushType() {
        val row = inflate<NotificationHistoryItemBinding>(R.layout.item_notification_history)
        val title = row.notificationHistoryItemTextItemTitle
        val body = row.notificationHistoryItemTextItemBody
        val badge = row.notificationHistoryItemImageViewBadge

        // With the second argument false the badge is expected to be visible, and the single body
        // argument fills the message placeholder.
        row.bind(4, NotificationHistoryItem(Data(PushTypeEnum.SHOP_BECAME_AVAILABLE), false, 0, bodyArgs = listOf("Central")))
        assertEquals("The shop is open for orders", title.text.toString())
        assertEquals("Central now takes orders", body.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)

        // Title and message come from the given keys here, with two arguments for the message;
        // with the second argument true the badge is expected to be gone.
        row.bind(4, NotificationHistoryItem(Data(PushTypeEnum.COUPON), true, 0, titleKey = "TITLE_SHOP_REWARD",
            messageKey = "MESSAGE_SHOP_REWARD_ARGS", bodyArgs = listOf("Central", "50")))
        assertEquals("A reward from the shop", title.text.toString())
        assertEquals("Central gave you 50 bonuses", body.text.toString())
        assertEquals(View.GONE, badge.visibility)

        row.bind(4, NotificationHistoryItem(Data(PushTypeEnum.CASH_BACK), true, 0,
            messageKey = "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS", bodyArgs = listOf("100", "Central", "5")))
        assertEquals("Cash back and change", title.text.toString())
        // For this item the body is expected to be hidden while its title still shows.
        assertEquals(View.GONE, body.visibility)
    }

    @Test
    fun progressBarTakesItsVisibility() {
        val progress = inflate<ProgressBarBinding>(R.layout.progress_bar)
        progress.bind(9, View.GONE)
        assertEquals(View.GONE, progress.progressBar.visibility)
        progress.bind(9, View.VISIBLE)
        assertEquals(View.VISIBLE, progress.progressBar.visibility)
    }

    @Test
    fun radioRowShowsTheOptionTitleAndChoice() {
        val radio = inflate<RadioItemBinding>(R.layout.item_radio)
        // The row is expected to show the option's title and its second argument, the checked
        // state.
        radio.bind(4, RadioOption("Cash", true))
        assertEquals("Cash", radio.titleTextView.text.toString())
        assertTrue(radio.radioButton.isChecked)
        radio.bind(4, RadioOption("Card", false))
        assertEquals("Card", radio.titleTextView.text.toString())
        assertFalse(radio.radioButton.isChecked)
    }
}
