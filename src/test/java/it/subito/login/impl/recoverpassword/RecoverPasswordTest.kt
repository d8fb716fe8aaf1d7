package it.subito.login.impl.recoverpassword

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.composeType
import stubs.server.waitUntil

/**
 * Recover a forgotten password: the recovery screen, opened with its router's intent and injected through the
 * component, sends the typed e-mail to the replacement server, which mails the reset link, and moves to its success
 * step; an unknown address leaves the form with an error.
 */
@RunWith(RobolectricTestRunner::class)
class RecoverPasswordTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun confirmMailsTheResetLinkAndShowsTheSuccessStep() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val intent = RecoverPasswordRouterImpl(RuntimeEnvironment.getApplication()).createIntent(null)
        val activity = Robolectric.buildActivity(RecoverPasswordActivity::class.java, intent).setup().get()
        waitUntil { "Send the link" in activity.composeTexts() }
        // An address the server does not know shows the unknown error's text under the field.
        activity.composeType(0, "nobody@example.org")
        assertTrue(activity.composeClick("Send the link"))
        waitUntil { "Something went wrong. Please try again." in activity.composeTexts() }
        assertNull(app.device.server.mailbox["nobody@example.org"])

        activity.composeType(0, "ada@example.org")
        assertTrue(activity.composeClick("Send the link"))
        waitUntil { "Check your email" in activity.composeTexts() }
        assertNotNull(app.device.server.mailbox["ada@example.org"])
    }
}
