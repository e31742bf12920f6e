/*
 * Checks where the splash in AuthActivity leads, against BackendStandIn with a synchronous
 * WorkManager. signIn saves the first consumer's token pair straight into the app's auth store
 * before the activity is built. With no tokens the splash must move to authentication. With tokens
 * it must start MainActivity, refreshing an expired token and applying a shop deep link on the
 * way.
 */
package ua.com.wl.presentation.screens.auth.splash

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.view.layout.binding.FragmentSplashBinding
import org.robolectric.RuntimeEnvironment
import io.uployal.dulindelivery.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import testing.navController
import testing.startWorkManager
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private val standIn = BackendStandIn()
    private val consumer = standIn.consumers.first()
    private lateinit var app: Application
    private lateinit var store: AuthDataStore

    @Before
    fun start() {
        standIn.start()
        startWorkManager()
        app = RuntimeEnvironment.getApplication()
        store = (app as App).component.authDataStore
    }

    @After
    fun stop() = standIn.stop()

    private fun signIn() = store.saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)

    private fun mainActivityStarted() =
        shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name

    @Test
    fun withoutTokenOpensAuthentication() {
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        // The splash is taken as the first child of the nav host right after setup and before any
        // waiting, so the test still holds it after navigation moves on.
        val splash = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as SplashFragment
        waitUntil { activity.navController.currentDestination?.id == R.id.authentication }
        // the failed check hides its loading
        assertEquals(View.GONE, (splash.binding as FragmentSplashBinding).loadingContainer.visibility)
    }

    @Test
    fun validTokenSyncsAndOpensMainScreen() {
        signIn()
        Robolectric.buildActivity(AuthActivity::class.java).setup()
        waitUntil { mainActivityStarted() }
    }

    @Test
    fun expiredTokenIsRefreshed() {
        signIn()
        // The backend expires the saved access token, so the splash has to refresh it before
        // MainActivity starts.
        standIn.expire(consumer["token"].asString)
        Robolectric.buildActivity(AuthActivity::class.java).setup()
        waitUntil { mainActivityStarted() }
        // The store must end up with the token now held in the backend's consumer record, which is
        // not the literal checked first.
        assertNotEquals("token-olena", store.token())
        assertEquals(consumer["token"].asString, store.token())
    }

    @Test
    fun shopMenuDeepLinkSetsTheShop() {
        signIn()
        val intent = Intent(app, AuthActivity::class.java).setData(Uri.parse("https://dulin.example/shops/2/menu?table_number=5"))
        Robolectric.buildActivity(AuthActivity::class.java, intent).setup()
        waitUntil { mainActivityStarted() }
        // Shop id 2 comes from the link's path, and the link reaches MainActivity unchanged in the
        // data_string extra.
        assertEquals(2, consumer["shop_id"].asInt)
        assertEquals(intent.dataString, shadowOf(app).peekNextStartedActivity().getStringExtra("data_string"))
    }
}
