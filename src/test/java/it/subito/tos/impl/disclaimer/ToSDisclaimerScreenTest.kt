package it.subito.tos.impl.disclaimer

import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.descendants
import app.core.Either
import app.disclaimer.DisclaimerNotShownReason
import app.injection.AppComponent
import app.outcome.TosType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil

/**
 * The behaviour terms disclaimer, opened with the intent the home launches and injected through the
 * component: once shown it is recorded for the user, so the home does not offer it again soon, and Continue closes it.
 */
@RunWith(RobolectricTestRunner::class)
class ToSDisclaimerScreenTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theShownDisclaimerIsRecordedAndContinueClosesIt() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "HOME_BEHAVIOUR_TOS_DISCLAIMER" to
                    """{"is_enabled":true,"time_between_displays":[{"min_display_counter":1,"seconds_between_displays":86400}],"time_after_third_party_consent":0}""",
            ),
        )
        app.device.signUpAndLogIn(
            "ada@example.org", "secret123", ""","tos":[{"key":"subito","value":true},{"key":"behaviour","value":false}]""",
        )
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val status = component.showToSDisclaimerStatusUseCase.get()
        assertEquals(Either.Right(Unit), onMainLooper { status(TosType.BEHAVIOUR) })

        val intent = AppComponent.createTosService(component).createDisclaimerIntent()
        val activity = Robolectric.buildActivity(ToSDisclaimerActivity::class.java, intent).setup().get()
        waitUntil { onMainLooper { status(TosType.BEHAVIOUR) } == Either.Left(DisclaimerNotShownReason.ShownRecently) }

        fun continueButton() = (activity.window.decorView as ViewGroup).descendants.filterIsInstance<Button>()
            .singleOrNull { it.text == "Continue" }
        waitUntil { continueButton() != null }
        continueButton()!!.performClick()
        waitUntil { activity.isFinishing }
    }
}
