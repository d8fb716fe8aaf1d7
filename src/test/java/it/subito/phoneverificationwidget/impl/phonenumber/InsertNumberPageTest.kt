package it.subito.phoneverificationwidget.impl.phonenumber

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import app.login.social.SocialNetwork
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.api.PhoneVerificationWidgetResult
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetRouterImpl
import it.subito.phoneverificationwidget.impl.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * Verifying the phone number: the widget, opened as the app opens it, checks the number's status on the
 * replacement server and goes on to the number page; a number typed there and confirmed asks the server for a code by
 * SMS to it, and the OTP page that follows verifies the number with that code (a wrong one is refused) and returns the
 * verified result. Opened again, the widget returns at once that the number is already verified.
 */
@RunWith(RobolectricTestRunner::class)
class InsertNumberPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theCodeSentBySmsToAConfirmedNumberVerifiesIt() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val userId = app.device.logInApp(app.component, "ada@example.org", "secret123")
        val intent = PhoneVerificationWidgetRouterImpl(RuntimeEnvironment.getApplication())
            .createIntent(userId, "token", SocialNetwork.Email, AuthenticationSource.DEFAULT, null)
        val activity = Robolectric.buildActivity(PhoneVerificationWidgetActivity::class.java, intent).setup().get()

        // the status check finds the number not yet verified and goes on to the number page
        waitUntil { activity.findViewById<EditText>(R.id.phoneNumber) != null }
        type(activity.findViewById<EditText>(R.id.phoneNumber)!!, "3331234567")
        confirm(activity)

        // the OTP page follows once the code is sent; a wrong code keeps it open and flags the field
        waitUntil { activity.findViewById<EditText>(R.id.otp) != null }
        val code = app.device.server.mailbox.getValue("3331234567")
        type(activity.findViewById(R.id.otp)!!, if (code == "000000") "111111" else "000000")
        confirm(activity)
        val field = activity.findViewById<CactusFieldLayout>(R.id.fieldLayout)!!
        waitUntil { field.errorView.text == activity.getString(R.string.widget_verify_otp_step4_code_error) }
        assertFalse(activity.isFinishing)

        type(activity.findViewById(R.id.otp)!!, code)
        confirm(activity)
        waitUntil { activity.isFinishing }
        val result = shadowOf(activity).resultIntent.getParcelableExtra<PhoneVerificationWidgetResult>("PhoneVerificationResult")
        assertEquals(PhoneVerificationWidgetResult.Success.PhoneVerificationCompleted("+39"), result)

        // opened again, the status check finds the number verified and ends the widget at once
        val again = Robolectric.buildActivity(PhoneVerificationWidgetActivity::class.java, intent).setup().get()
        waitUntil { again.isFinishing }
        assertEquals(PhoneVerificationWidgetResult.Success.AlreadyVerified,
            shadowOf(again).resultIntent.getParcelableExtra<PhoneVerificationWidgetResult>("PhoneVerificationResult"))
        assertNull(again.findViewById<EditText>(R.id.phoneNumber))
    }
}

/** Types [text] into the widget's [field] and lets its model take it. */
internal fun type(field: EditText, text: String) {
    field.setText(text)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
}

/** Confirms the widget's page once its button is enabled. */
internal fun confirm(activity: PhoneVerificationWidgetActivity) {
    val confirm = activity.findViewById<Button>(R.id.confirm)!!
    waitUntil { confirm.isEnabled }
    confirm.performClick()
}
