package it.subito.login.impl.newpassword

import android.content.Intent
import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.deeplink.impl.DeepLinkActivity
import it.subito.login.impl.LoginActivity
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.composeType
import stubs.server.waitUntil

/**
 * Reset the password via the link: the mailed link (`/resetpsw` with the key and the user's id), opened in the
 * app with the remote toggle `NATIVE_RESET_PASSWORD` on, goes through the deep-link screen to the injected reset
 * screen, which sends the new password with the key to the replacement server and shows its success step, whose
 * button opens the login; the user then logs in with the new password.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun resetToggles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun theMailedLinkSetsTheNewPassword() {
        val device = app.device
        val userId = device.signUpAndLogIn("ada@example.org", "secret123")
        val recovery = Request.Builder().url(device.server.baseUrl() + "v1/users/ada@example.org/info/password").delete().build()
        device.http.newCall(recovery).execute().close()
        val key = device.server.mailbox["ada@example.org"]!!
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("NATIVE_RESET_PASSWORD" to true))

        val link = Uri.parse("https://areariservata.marketplace.example/resetpsw?tok=$key&user_id=$userId")
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()
        var opened: Intent? = null
        waitUntil { shadowOf(deepLink.application).nextStartedActivity?.also { opened = it } != null }
        assertEquals(ResetPasswordActivity::class.java.name, opened!!.component!!.className)

        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, opened).setup().get()
        waitUntil { "Choose a new password" in activity.composeTexts() }
        activity.composeType(0, "newsecret456")
        activity.composeType(1, "newsecret456")
        assertTrue(activity.composeClick("Confirm"))
        waitUntil { "Password aggiornata" in activity.composeTexts() }
        assertTrue(activity.composeClick("Log in"))
        var login: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { login = it } != null }
        assertEquals(LoginActivity::class.java.name, login!!.component!!.className)

        assertEquals(userId, device.logIn("ada@example.org", "newsecret456"))
    }
}
