package stubs.server

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import it.subito.R
import it.subito.launch.impl.LaunchActivity
import it.subito.main.impl.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as its host makes it, for a reader to see (README "Start"; its name keeps it out of the test run):
 * the replacement server runs on loopback with a seller's ad, the device is signed in as a buyer, the launcher starts
 * from the home screen's icon and starts the main screen, whose home tab fills from the server. It saves what the
 * screen shows to target/start-screen.png (Robolectric's native graphics) and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h914dp")
class StartScreen {

    @get:Rule
    val app = StartedApp()

    @Test
    fun showTheStart() {
        app.device.sellerAdAndBuyer()
        app.startLoggedIn("buyer@example.org", "secret123")
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val started = mutableListOf<Intent>()
        waitUntil {
            started += generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            started.any { it.component?.className == MainActivity::class.java.name }
        }
        println("The launcher (finishing: ${launcher.isFinishing}) started: " + started.map { it.component?.shortClassName })
        val main = Robolectric.buildActivity(MainActivity::class.java, started.last { it.component?.className == MainActivity::class.java.name })
            .setup().visible().get()
        fun home() = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
        // the home list holds its widgets, and the recommended ads (the server's search) have come in
        fun texts() = (main.window.decorView.viewTexts() + main.composeTexts()).filter { it.isNotBlank() }
        waitUntil { "Red bike" in texts() }

        val screen = main.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The screen (${screen.width}x${screen.height}) is saved to ${file.absolutePath}. Its texts:")
        texts().forEach { println("  $it") }
        println("The home list's widgets: " + (0 until home()!!.childCount).map { home()!!.getChildAt(it).javaClass.simpleName })
    }
}
