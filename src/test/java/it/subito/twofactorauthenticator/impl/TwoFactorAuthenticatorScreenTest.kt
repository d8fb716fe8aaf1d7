/*
 * Drives the two-factor screen against the test server. The test signs a user up and gets the 2fa
 * token the server holds for that user. It builds the screen's intent through the router contract
 * that the app component creates, and reads the mailed code from the server's mailbox. A different
 * code must leave the error on screen. The mailed code must finish the activity, and the same
 * contract then parses the result code and intent into Success carrying the token.
 */
package it.subito.twofactorauthenticator.impl

import app.auth3.InputTwoFactorAuth
import app.auth3.TwoFactorAuthSource
import app.injection.AppComponent
import it.subito.twofactorauthenticator.api.TwoFactorAuthenticatorResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.composeType
import stubs.server.waitUntil

/**
 * The two-factor screen, opened through the login's contract, asks the server for a code by e-mail; a wrong
 * code shows the error and keeps the screen, the code the server sent closes it with the token as the result.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorAuthenticatorScreenTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theWrongCodeIsRefusedAndTheSentCodeCompletes() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val token = app.device.server.twoFactorToken(userId)
        val contract = AppComponent.createTwoFactorRouter(app.component)
        val intent = contract.createIntent(RuntimeEnvironment.getApplication(), InputTwoFactorAuth(token, TwoFactorAuthSource.Login))
        val activity = Robolectric.buildActivity(TwoFactorAuthenticatorActivity::class.java, intent).setup().get()
        waitUntil { "We sent a six-digit code to ada@example.org." in activity.composeTexts().joinToString("\n") }
        val code = app.device.server.mailbox.getValue("ada@example.org")

        // The wrong code can never match the mailed one: it is 000000, or 111111 when 000000 is
        // the mailed code.
        activity.composeType(0, if (code == "000000") "111111" else "000000")
        assertTrue(activity.composeClick("Continue"))
        waitUntil { "The code is not correct. Check it and try again." in activity.composeTexts() }

        activity.composeType(0, code)
        assertTrue(activity.composeClick("Continue"))
        waitUntil { activity.isFinishing }
        val result = shadowOf(activity)
        // The result is parsed by the contract that built the intent, so this checks the screen's
        // result and the contract's parsing together.
        assertEquals(TwoFactorAuthenticatorResult.Success(token), contract.parseResult(result.resultCode, result.resultIntent))
    }
}
