package it.subito.signup.impl.accountactivation

import android.content.Intent
import android.widget.EditText
import app.auth.AuthIntentFactory
import app.injection.AppComponent
import app.mvi.viewState
import it.subito.login.api.AuthenticationSource
import it.subito.phoneverificationwidget.impl.PhoneVerificationWidgetActivity
import it.subito.phoneverificationwidget.impl.R
import it.subito.phoneverificationwidget.impl.phonenumber.confirm
import it.subito.phoneverificationwidget.impl.phonenumber.type
import it.subito.signup.impl.accountStatus
import it.subito.signup.impl.signUpMailed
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
 * Activating the account: the e-mailed link's page, opened as the app opens it, reads the account as still to be
 * verified; its button opens the phone verification, where the code that the replacement server sends by SMS verifies the
 * number; its result activates the account on the server, and the page moves on to the verified phone's page.
 */
@RunWith(RobolectricTestRunner::class)
class AccountActivationPageTest {

    @get:Rule
    val app = StartedApp()

    /** The activation page that a new account's mailed link opens: the page, the link's token and the user's id. */
    private fun openMailedLink(): Triple<AccountActivationActivity, String, String> {
        val (token, userId) = app.signUpMailed("ada@example.org")
        val intent = AppComponent.createAccountActivationRouter(app.component)
            .buildAuthIntent(token, userId, "ada@example.org", AuthIntentFactory.SignupMethod.Email, AuthenticationSource.DEFAULT)
        return Triple(Robolectric.buildActivity(AccountActivationActivity::class.java, intent).setup().get(), token, userId)
    }

    @Test
    fun theVerifiedPhoneActivatesTheAccountOfTheLink() {
        val (page, token, userId) = openMailedLink()
        waitUntil { page.model.viewState == AccountActivationState.ActivationMessageState.ToBeVerified.INSTANCE }

        page.binding.actionButton.performClick()
        val verification = shadowOf(page).nextStartedActivityForResult
        assertEquals(verification.intent, shadowOf(page).nextStartedActivity)
        assertEquals(PhoneVerificationWidgetActivity::class.java.name, verification.intent.component!!.className)
        assertEquals(token, verification.intent.getStringExtra("TOKEN"))
        assertEquals("unverified", app.accountStatus(userId, token))

        // the phone verification, with the link's token: a number, then the code the server sent to it by SMS
        val widget = Robolectric.buildActivity(PhoneVerificationWidgetActivity::class.java, verification.intent).setup().get()
        waitUntil { widget.findViewById<EditText>(R.id.phoneNumber) != null }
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
        assertEquals("active", app.accountStatus(userId, token))
    }

    @Test
    fun thePageShowsItsTitleAboveItsMessage() {
        val (page) = openMailedLink()
        val state = AccountActivationState.ActivationMessageState.ToBeVerified.INSTANCE
        waitUntil { page.model.viewState == state && page.binding.titleText.text.isNotEmpty() }

        assertEquals(page.getString(state.titleRes), page.binding.titleText.text.toString())
        assertEquals(page.getString(state.messageRes), page.binding.messageText.text.toString())
    }

}
