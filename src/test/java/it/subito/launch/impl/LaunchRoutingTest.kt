package it.subito.launch.impl

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.waitUntil

/**
 * The launcher, injected by the app's component, routes a cold start without a deep link to
 * the main screen's task, starts it and finishes.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchRoutingTest {

    @Test
    fun coldStartOpensTheMainScreenAndTheLauncherFinishes() {
        val application = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(LaunchActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        // the task's intents (the consent screen's joins the main screen's while its notice is due)
        val started = mutableListOf<Intent>()
        waitUntil {
            started += generateSequence { shadowOf(application).nextStartedActivity }
            started.isNotEmpty()
        }

        assertTrue(started.any { it.component?.className == "it.subito.main.impl.MainActivity" })
        assertTrue(launcher.isFinishing)
    }
}
