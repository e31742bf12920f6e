/*
 * The start of the program on its host here: Robolectric stands in for an Android device. It starts the backend
 * stand-in (stubs/server) on 127.0.0.1, points the app at it, opens the launcher activity and prints what the screen
 * shows, at the launch and once the splash has gone on. With -Dstart.signedIn=true the seeded consumer's token is
 * stored first, so the splash goes on to the main screen. Run it with the README's start command.
 */
package host

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import testing.navController
import testing.waitUntil
import ua.com.wl.dlp.App
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class ProgramStart {

    @Test
    fun start() {
        val standIn = BackendStandIn().start()
        val app = RuntimeEnvironment.getApplication() as App
        if (System.getProperty("start.signedIn") == "true") {
            val consumer = standIn.consumers.first()
            app.component.authDataStore.saveTokens(consumer["token"].asString, consumer["refresh_token"].asString)
        }
        val launcher = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        printScreen(launcher.window.decorView, "${launcher.javaClass.simpleName} (${launcher.navController.currentDestination?.label})")
        val splash = launcher.navController.currentDestination?.id
        waitUntil(30) { launcher.navController.currentDestination?.id != splash || shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        if (next?.component?.className == MainActivity::class.java.name) {
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            printScreen(main.window.decorView, "${main.javaClass.simpleName} (${main.navController.currentDestination?.label})")
        } else {
            printScreen(launcher.window.decorView, "${launcher.javaClass.simpleName} (${launcher.navController.currentDestination?.label})")
        }
        standIn.stop()
    }

    private fun printScreen(root: View, title: String) {
        println("== $title shows:")
        visibleTexts(root).forEach { println("  $it") }
    }

    private fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
