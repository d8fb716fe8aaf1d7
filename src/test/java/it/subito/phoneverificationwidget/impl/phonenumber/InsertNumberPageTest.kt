package it.subito.phoneverificationwidget.impl.phonenumber

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.login.social.SocialNetwork
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetRouterImpl
import it.subito.phoneverificationwidget.impl.R
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Verifying the phone number (job 49): the widget, opened as the app opens it, starts on the number page; a number typed
 * there and confirmed asks the replacement server for a code by SMS to it.
 */
@RunWith(RobolectricTestRunner::class)
class InsertNumberPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aConfirmedNumberGetsACodeBySms() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val userId = app.device.logInApp(app.component, "ada@example.org", "secret123")
        val intent = PhoneVerificationWidgetRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(userId, "token", SocialNetwork.Email, AuthenticationSource.DEFAULT, null)
        val activity = Robolectric.buildActivity(PhoneVerificationWidgetActivity::class.java, intent).setup().get()

        activity.findViewById<EditText>(R.id.phoneNumber)!!.setText("3331234567")
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(400))
        val confirm = activity.findViewById<Button>(R.id.confirm)!!
        waitUntil { confirm.isEnabled }
        confirm.performClick()

        // one task at a time, stopping once the code is sent: the OTP page that follows is not built yet
        val end = System.currentTimeMillis() + 10_000
        while (app.device.server.mailbox["3331234567"] == null && System.currentTimeMillis() < end) {
            looper.runOneTask()
            Thread.sleep(5)
        }
        assertNotNull(app.device.server.mailbox["3331234567"])
    }
}
