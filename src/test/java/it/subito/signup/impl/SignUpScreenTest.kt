package it.subito.signup.impl

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.injection.AppComponent
import it.subito.R
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginActivity
import it.subito.login.impl.LoginRouterImpl
import it.subito.session.api.secret.Credentials
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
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
 * Job 48: the login screen's sign-up link opens the sign-up form; a name, e-mail and password typed into it with the
 * terms accepted sign the user up on the replacement server, which mails the activation link, and the form shows the
 * confirmation with the e-mail, keeping the credentials for the activation's login.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpScreenTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theLoginsSignUpLinkOpensTheFormThatSignsTheUserUp() {
        val application = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(
            LoginActivity::class.java, LoginRouterImpl(application).createIntent(AuthenticationSource.DEFAULT, false, null),
        ).setup().get()
        login.requireViewById<View>(R.id.footerView).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val signUpIntent = shadowOf(login).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, signUpIntent.component!!.className)

        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, signUpIntent).setup().get()
        signUp.requireViewById<TextView>(R.id.res_0x7f0a06c1).text = "Ada"
        signUp.requireViewById<TextView>(R.id.res_0x7f0a036e).text = "ada@example.org"
        signUp.requireViewById<TextView>(R.id.res_0x7f0a075f).text = "secret123"
        signUp.requireViewById<CheckBox>(R.id.subito_tos).isChecked = true
        val out = System.out
        val mail = ByteArrayOutputStream()
        System.setOut(PrintStream(mail, true))
        try {
            signUp.requireViewById<View>(R.id.res_0x7f0a0854).performClick()
            waitUntil { signUp.requireViewById<View>(R.id.service_error).isShown }
        } finally {
            System.setOut(out)
        }

        assertEquals("ada@example.org", signUp.requireViewById<TextView>(R.id.res_0x7f0a0855).text.toString())
        assert("Activation for ada@example.org: verifica-telefonica?token=" in mail.toString())
        assertEquals(Credentials.UserPwd("ada@example.org", "secret123"), AppComponent.getCredentialsStore(app.component).credentials)
        app.device.logIn("ada@example.org", "secret123")
    }
}
