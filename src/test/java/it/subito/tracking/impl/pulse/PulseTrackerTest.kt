package it.subito.tracking.impl.pulse

import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner
import app.launch.IntentFactory.LaunchRequest
import it.subito.main.impl.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The Pulse tracker (the analytics service): an event the app tracks goes from the component's tracker
 * through `PulseTrackerEventHandler` and the Pulse SDK (its configuration, the device's identity, the dispatch) to the
 * analytics collector.
 */
@RunWith(RobolectricTestRunner::class)
class PulseTrackerTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theHomesPageViewReachesTheCollector() {
        app.component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())
        val intent = app.component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(bundleOf()))
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible()

        waitUntil { app.device.server.pulse.events.any { it.getAsJsonObject("object")?.get("@id")?.asString?.endsWith("homepage") == true } }
    }
}
