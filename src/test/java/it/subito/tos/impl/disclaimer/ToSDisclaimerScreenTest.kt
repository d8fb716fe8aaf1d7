/*
 * Runs the behaviour terms flow end to end, starting from a signed-in home whose remote config
 * enables the disclaimer. It catches the activity that the home starts for a result, runs that
 * screen by itself and presses Continue. It then hands the home a success result, taps Accept on
 * the consent sheet that follows, and polls the server until the accepted terms are saved.
 */
package it.subito.tos.impl.disclaimer

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.descendants
import androidx.fragment.app.DialogFragment
import app.core.Either
import app.disclaimer.DisclaimerNotShownReason
import app.launch.IntentFactory.LaunchRequest
import app.outcome.TermOfService
import app.outcome.TosType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.R
import it.subito.main.impl.MainActivity
import it.subito.tos.impl.CallErrorMapper
import it.subito.tos.impl.TermsOfServiceRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.onMainLooper
import stubs.server.waitUntil
import tos.networking.ToSApi

/**
 * The behaviour terms disclaimer, which the signed-in home opens for a user who has not accepted the terms:
 * once shown it is recorded for the user, so the home does not offer it again soon, and Continue closes it; back on the
 * home, the consent sheet follows, and its Accept saves the accepted terms on the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class ToSDisclaimerScreenTest {

    @get:Rule
    val app = StartedApp()

    /**
     * Clears the remote defaults after each test, so the enabled disclaimer does not reach later
     * tests in the same process.
     */
    @After
    fun resetToggles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun theHomesDisclaimerIsRecordedAndItsConsentSheetSavesTheAcceptedTerms() {
        // Enabled; after the first display the disclaimer waits 86400 seconds, one day, before it
        // shows again, with no wait after the consent notice.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "HOME_BEHAVIOUR_TOS_DISCLAIMER" to
                    """{"is_enabled":true,"time_between_displays":[{"min_display_counter":1,"seconds_between_displays":86400}],"time_after_third_party_consent":0}""",
            ),
        )
        // The sign-up accepts the general terms but not the behaviour terms, which makes the
        // disclaimer due.
        app.device.signUpAndLogIn(
            "ada@example.org", "secret123", ""","tos":[{"key":"subito","value":true},{"key":"behaviour","value":false}]""",
        )
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val home = Robolectric.buildActivity(MainActivity::class.java, component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(bundleOf())))
            .setup().visible().get()
        var intent: Intent? = null
        // The captured intent is reused both to build the disclaimer screen and to match the
        // result handed back to the home.
        waitUntil { shadowOf(home).nextStartedActivityForResult?.also { intent = it.intent } != null }
        assertEquals(ToSDisclaimerActivity::class.java.name, intent!!.component?.className)

        val activity = Robolectric.buildActivity(ToSDisclaimerActivity::class.java, intent).setup().get()
        val status = component.showToSDisclaimerStatusUseCase.get()
        // Polled on the main looper until the screen has recorded its display, which turns the
        // status from due into shown recently.
        waitUntil { onMainLooper { status(TosType.BEHAVIOUR) } == Either.Left(DisclaimerNotShownReason.ShownRecently) }
        // Returns null until exactly one button labelled Continue exists in the window.
        fun continueButton() = (activity.window.decorView as ViewGroup).descendants.filterIsInstance<Button>()
            .singleOrNull { it.text == "Continue" }
        waitUntil { continueButton() != null }
        continueButton()!!.performClick()
        waitUntil { activity.isFinishing }

        // Acts as if the disclaimer returned OK, which lets the home go on to the consent sheet.
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, null)
        val homeFragment = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        fun sheet() = homeFragment.childFragmentManager.findFragmentByTag("tosBehaviourDialog") as DialogFragment?
        waitUntil { sheet()?.dialog?.isShowing == true }
        // The sheet's positive button is its Accept.
        sheet()!!.requireView().findViewById<View>(R.id.vertical_bottom_sheet_positive_button)!!.performClick()
        // A separate repository on the device's session reads the terms back from the server, not
        // from the app's state.
        val terms = TermsOfServiceRepositoryImpl(app.device.session, app.device.retrofit.create(ToSApi::class.java), CallErrorMapper())
        waitUntil { runBlocking { terms.getSingle(TosType.BEHAVIOUR) } == Either.Right(TermOfService(TosType.BEHAVIOUR, true)) }
    }
}
