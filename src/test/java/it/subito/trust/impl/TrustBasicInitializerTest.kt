/*
 * Checks that the startup observer's onCreate sets up FeedbackInputComponent.instance when the
 * PICK_BUYER_ENABLED remote config flag is on. The test clears the static instance before the
 * call, so a non-null instance afterwards was set during it.
 */
package it.subito.trust.impl

import androidx.lifecycle.ProcessLifecycleOwner
import com.fenlelia.trust.feedback.input.config.FeedbackInputComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp

/** The startup hooks: with pick-a-buyer on, the started app's trust hook sets up the feedback form's component. */
@RunWith(RobolectricTestRunner::class)
class TrustBasicInitializerTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun clearRemoteConfig() {
        // Remote config defaults and the static component both outlive one test, so both are reset
        // here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        FeedbackInputComponent.instance = null
    }

    @Test
    fun withPickABuyerOnTheStartupHookSetsUpTheFeedbackForm() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("PICK_BUYER_ENABLED" to """{"is_enabled":true}"""))
        FeedbackInputComponent.instance = null

        // The hook is called directly with the process lifecycle owner, after the flag and the
        // cleared instance are in place.
        app.component.appStartupObserver.onCreate(ProcessLifecycleOwner.get())

        assertNotNull(FeedbackInputComponent.instance)
    }
}
