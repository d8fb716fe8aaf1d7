package it.subito.signup.impl

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.injection.AppComponent
import it.subito.R
import it.subito.common.ui.widget.layout.CactusFieldLayout
import it.subito.login.api.AuthenticationSource
import it.subito.login.impl.LoginActivity
import it.subito.login.impl.LoginRouterImpl
import it.subito.search.impl.TownsAutocompleteActivity
import it.subito.search.impl.pickTown
import it.subito.session.api.secret.Credentials
import java.io.ByteArrayOutputStream
import java.io.PrintStream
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
import stubs.server.waitUntil

/**
 * The login screen's sign-up link opens the sign-up form; a name, e-mail and password typed into it with the
 * terms accepted sign the user up on the replacement server, which mails the activation link, and the form shows the
 * confirmation with the e-mail, keeping the credentials for the activation's login. An e-mail already registered shows
 * its error under the e-mail field, whose link opens the login with that e-mail. The town field opens the town picker,
 * and the town picked there fills it.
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

        val signUp = fillIn(signUpIntent, "ada@example.org")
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
        assertTrue("Activation for ada@example.org: verifica-telefonica?token=" in mail.toString())
        assertEquals(Credentials.UserPwd("ada@example.org", "secret123"), AppComponent.getCredentialsStore(app.component).credentials)
        app.device.logIn("ada@example.org", "secret123")
    }

    @Test
    fun anEmailAlreadyRegisteredShowsItsErrorWhoseLinkOpensTheLogin() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val intent = AppComponent.accountRepositoryProvider2(app.component).get().createIntent(AuthenticationSource.DEFAULT)
        val signUp = fillIn(intent, "ada@example.org")
        signUp.requireViewById<View>(R.id.res_0x7f0a0854).performClick()
        val error = signUp.requireViewById<CactusFieldLayout>(R.id.res_0x7f0a0371).errorView
        waitUntil { error.text.isNotEmpty() }

        error.performClick()
        val login = shadowOf(signUp).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("ada@example.org", login.getStringExtra("auto_filled_email"))
    }

    @Test
    fun theTownPickedFromTheTownFieldFillsIt() {
        val intent = AppComponent.accountRepositoryProvider2(app.component).get().createIntent(AuthenticationSource.DEFAULT)
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        val town = signUp.requireViewById<TextView>(R.id.res_0x7f0a0aca)
        town.performClick()
        val started = shadowOf(signUp).nextStartedActivityForResult
        assertEquals(TownsAutocompleteActivity::class.java.name, started.intent.component?.className)

        pickTown(signUp, started.intent, "Rh")
        assertEquals("Rho", town.text.toString())
    }

    /** Opens the sign-up form with [intent] and fills in Ada's name, [email], a password and the terms. */
    private fun fillIn(intent: android.content.Intent, email: String): SignUpActivity {
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        signUp.requireViewById<TextView>(R.id.res_0x7f0a06c1).text = "Ada"
        signUp.requireViewById<TextView>(R.id.res_0x7f0a036e).text = email
        signUp.requireViewById<TextView>(R.id.res_0x7f0a075f).text = "secret123"
        signUp.requireViewById<CheckBox>(R.id.subito_tos).isChecked = true
        return signUp
    }
}
