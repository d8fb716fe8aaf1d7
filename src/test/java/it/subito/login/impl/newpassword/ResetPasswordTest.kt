package it.subito.login.impl.newpassword

import okhttp3.Request
import org.junit.Assert.assertEquals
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
 * Reset the password via the link (job 47): the reset screen, opened with its router's intent (the mailed key and the
 * user's id) and injected through the component, sends the new password with the key to the replacement server and
 * shows its success step; the user then logs in with the new password.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theMailedLinkSetsTheNewPassword() {
        val device = app.device
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val recovery = Request.Builder().url(device.server.baseUrl() + "v1/users/ada@example.org/info/password").delete().build()
        device.http.newCall(recovery).execute().close()
        val key = device.server.mailbox["ada@example.org"]!!

        val intent = ResetPasswordRouterImpl(RuntimeEnvironment.getApplication()).createIntent(key, userId)
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, intent).setup().get()
        waitUntil { "Scegli una nuova password" in activity.composeTexts() }
        activity.composeType(0, "newsecret456")
        activity.composeType(1, "newsecret456")
        assertTrue(activity.composeClick("Conferma"))
        waitUntil { "Password aggiornata" in activity.composeTexts() }

        assertEquals(userId, device.logIn("ada@example.org", "newsecret456"))
    }
}
