package it.subito.signup.impl.accountactivation

import android.content.Intent
import android.widget.EditText
import com.google.gson.JsonParser
import app.auth.AuthIntentFactory
import app.injection.AppComponent
import app.mvi.viewState
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.phoneverificationwidget.impl.R
import it.subito.phoneverificationwidget.impl.phonenumber.confirm
import it.subito.phoneverificationwidget.impl.phonenumber.type
import it.subito.signup.impl.NewUser
import it.subito.signup.impl.TermOfService
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * Activating the account (job 48): the e-mailed link's page, opened as the app opens it, reads the account as still to be
 * verified; its button opens the phone verification, where the code that the replacement server sends by SMS verifies the
 * number; its result activates the account on the server, and the page moves on to the verified phone's page.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivationPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theVerifiedPhoneActivatesTheAccountOfTheLink() {
        val (token, userId) = signUp("ada@example.org")
        val intent = AppComponent.createAccountActivationRouter(app.component)
            .buildAuthIntent(token, userId, "ada@example.org", AuthIntentFactory.SignupMethod.Email, AuthenticationSource.DEFAULT)
        val page = Robolectric.buildActivity(AccountActivationActivity::class.java, intent).setup().get()
        waitUntil { page.model.viewState == AccountActivationState.ActivationMessageState.ToBeVerified.INSTANCE }

        page.binding.actionButton.performClick()
        val verification = shadowOf(page).nextStartedActivityForResult
        assertEquals(verification.intent, shadowOf(page).nextStartedActivity)
        assertEquals(PhoneVerificationWidgetActivity::class.java.name, verification.intent.component!!.className)
        assertEquals(token, verification.intent.getStringExtra("TOKEN"))
        assertEquals("unverified", status(userId, token))

        // the phone verification, with the link's token: a number, then the code the server sent to it by SMS
        val widget = Robolectric.buildActivity(PhoneVerificationWidgetActivity::class.java, verification.intent).setup().get()
        type(widget.findViewById(R.id.phoneNumber)!!, "3331234567")
        confirm(widget)
        waitUntil { widget.findViewById<EditText>(R.id.otp) != null }
        type(widget.findViewById(R.id.otp)!!, app.device.server.mailbox.getValue("3331234567"))
        confirm(widget)
        waitUntil { widget.isFinishing }
        shadowOf(page).receiveResult(verification.intent, shadowOf(widget).resultCode, shadowOf(widget).resultIntent)
        var next: Intent? = null
        waitUntil { shadowOf(page).nextStartedActivity?.also { next = it } != null }
        assertEquals(SuccessfulPhoneVerificationActivity::class.java.name, next!!.component!!.className)
        assertEquals("+39", next!!.getStringExtra("prefix"))
        assertEquals("active", status(userId, token))
    }

    /** Signs [email] up through the app's sign-up repository; the token and user id of the activation link it mails. */
    private fun signUp(email: String): Pair<String, String> {
        val out = System.out
        val mail = ByteArrayOutputStream()
        System.setOut(PrintStream(mail, true))
        try {
            runBlocking { app.component.signUpRepository().signUp(NewUser(email, "secret123", listOf(TermOfService("subito", true)), name = "Ada")) }
        } finally {
            System.setOut(out)
        }
        val (token, userId) = Regex("verifica-telefonica\\?token=([^&\\s]+)&user-id=(\\S+)").find(mail.toString())!!.destructured
        return token to userId
    }

    /** The account's status as the replacement server reads it. */
    private fun status(userId: String, token: String): String {
        val request = Request.Builder().url(app.device.server.baseUrl() + "v1/users/$userId/status").header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject["status"].asString }
    }
}
