package it.subito.toggles.impl.remoteconfig

import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The startup hooks: after an upgrade, the started app's remote config hook keeps the new version code and marks
 * the remote config stale, so the next sync fetches it.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigInitializerTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun afterAnUpgradeTheStartupHookKeepsTheNewVersionAndMarksTheConfigStale() {
        val stored = app.component.remoteConfigDataProvider
        runBlocking {
            stored.setSavedAppVersionCode(84300000L)
            stored.setRemoteConfigState(false)
        }

        app.component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())

        // the hook keeps the version code before it marks the config stale
        waitUntil { runBlocking { stored.isRemoteConfigStale() } }
        assertEquals(84300001L, runBlocking { stored.getSavedAppVersionCode() })
    }
}
