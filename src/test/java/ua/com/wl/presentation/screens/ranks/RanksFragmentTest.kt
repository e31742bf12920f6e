package ua.com.wl.presentation.screens.ranks

import app.ui.view.layout.binding.FragmentRanksBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class RanksFragmentTest {

    private val standIn = BackendStandIn()
    private lateinit var screen: RanksFragment
    /**
     * The cast gives access to the two pagers, titles and contents.
     */
    private val pagers get() = screen.binding as FragmentRanksBinding

    @Before
    fun openRanks() {
        standIn.start()
        val consumer = standIn.consumers.first()
        (RuntimeEnvironment.getApplication() as App).component.authDataStore
            .saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.ranks)
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitUntil { host.primaryNavigationFragment is RanksFragment }
        screen = host.primaryNavigationFragment as RanksFragment
        waitUntil { screen.contentAdapter.itemCount == 3 }
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun thePagersOpenOnTheCurrentRankAndMoveInStep() {
        assertEquals(listOf("Bronze", "Silver", "Gold"), screen.titleAdapter.ranks.map { it.name })
        // Both pagers open on the consumer's current rank, the second of the three.
        waitUntil { pagers.contents.currentItem == 1 }
        assertEquals(1, pagers.titles.currentItem)
        // In one direction, a title click moves the contents. In the other, setting the contents
        // page moves the titles.
        screen.titleAdapter.click(2)
        waitUntil { pagers.contents.currentItem == 2 }
        pagers.contents.currentItem = 0
        waitUntil { pagers.titles.currentItem == 0 }
    }

    @Test
    fun theInfoItemOpensTheBottomSheet() {
        // Calls the toolbar's click listener directly with a fake item carrying the info id. A
        // result of true means the listener handled the click.
        assertTrue(screen.getToolbarContent().menuItemClickListener!!(RoboMenuItem(R.id.menu_item_info)))
        waitUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
