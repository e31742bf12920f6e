package ua.com.wl.presentation.screens.pre_order

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import io.uployal.dulindelivery.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.dlp.data.db.entities.embedded.shop.PreOrderRequest
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class PreOrderFragmentTest {

    private val standIn = BackendStandIn()

    @Before
    fun start() {
        standIn.start()
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun showsTheCreatedPreOrderAndConfirmCloses() {
        val component = (RuntimeEnvironment.getApplication() as App).component
        val consumer = standIn.consumers.first()
        component.authDataStore.saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        val items = listOf(PreOrderRequest.Item(11, 2), PreOrderRequest.Item(12, 1))
        runBlocking {
            component.ordersInteractor.createPreOrder(
                PreOrderRequest(1, "2030-01-02 12:00", "takeaway", "CASH", null, null, null, null, null, null, null, null, null, null, items)
            ).getOrThrow()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.preOrderFragment)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The fragment is looked up again at each check, and each step tolerates null, because the
        // fragment and its binding exist only once the navigation has finished.
        waitUntil { (host.childFragmentManager.primaryNavigationFragment as? PreOrderFragment)?.binding?.titleTextView?.text?.isNotEmpty() == true }
        val binding = (host.childFragmentManager.primaryNavigationFragment as PreOrderFragment).binding
        assertEquals("Order #1", binding.titleTextView.text.toString())
        assertEquals("Dulin on Khreshchatyk, 2030-01-02 12:00", binding.subtitleTextView.text.toString())
        assertEquals(2, (binding.recyclerView as RecyclerView).adapter?.itemCount)
        binding.confirmButton.performClick()
        waitUntil { activity.navController.currentDestination?.id == R.id.homeFragment }
    }
}
