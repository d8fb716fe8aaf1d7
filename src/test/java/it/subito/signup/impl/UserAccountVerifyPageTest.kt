package it.subito.signup.impl

import android.view.View
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import it.subito.R
import it.subito.login.impl.LoginActivity
import it.subito.main.impl.MainActivity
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors

/**
 * Verifying the account with the e-mailed code: the router's page checks the e-mail's code on the replacement
 * server, which activates the account, and shows the verified message; a code the server refuses shows the choices to
 * log in or sign up, and the log-in opens the login screen. Its older page, the loader, opens the main screen once the
 * code is verified.
 */
@RunWith(RobolectricTestRunner::class)
class UserAccountVerifyPageTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theEmailedCodeActivatesTheAccount() {
        val (code, userId) = app.signUpMailed("ada@example.org")
        val page = open(code)
        waitUntil { page.titleView.text.isNotEmpty() }

        assertEquals(View.GONE, page.primaryButton.visibility)
        assertEquals("active", app.accountStatus(userId, code))
    }

    @Test
    fun aCheckThatStartsOnceThePageIsShownStillActivatesTheAccount() {
        val (code, userId) = app.signUpMailed("ada@example.org")
        val shown = CountDownLatch(1)
        val io = Executors.newCachedThreadPool()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from { task -> io.execute { shown.await(); task.run() } } }
        try {
            val page = open(code)
            shown.countDown()
            waitUntil { page.titleView.text.isNotEmpty() }

            assertEquals(View.GONE, page.primaryButton.visibility)
            assertEquals("active", app.accountStatus(userId, code))
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
            io.shutdown()
        }
    }

    @Test
    fun aRefusedCodeOffersTheLogin() {
        val (code, userId) = app.signUpMailed("ada@example.org")
        val page = open("not-$code")
        waitUntil { page.titleView.text.isNotEmpty() }

        assertEquals(View.VISIBLE, page.secondaryButton.visibility)
        assertEquals("unverified", app.accountStatus(userId, code))
        page.primaryButton.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOlderPageOpensTheMainScreenOnceTheCodeIsVerified() {
        val (code, userId) = app.signUpMailed("ada@example.org")
        val intent = UserAccountVerifyLoader.createIntent(RuntimeEnvironment.getApplication(), code, "ada@example.org")
        val page = Robolectric.buildActivity(UserAccountVerifyLoader::class.java, intent).setup().get()
        waitUntil { page.isFinishing }

        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertEquals("active", app.accountStatus(userId, code))
    }

    /** Opens the page of [code] for Ada's e-mail as its router opens it. */
    private fun open(code: String): UserAccountVerifyActivity {
        val intent = AccountVerifyRouterImpl(RuntimeEnvironment.getApplication()).createIntent(code, "ada@example.org")
        return Robolectric.buildActivity(UserAccountVerifyActivity::class.java, intent).setup().get()
    }

    private val UserAccountVerifyActivity.titleView get() = requireViewById<TextView>(R.id.title)
    private val UserAccountVerifyActivity.primaryButton get() = requireViewById<View>(R.id.primaryButton)
    private val UserAccountVerifyActivity.secondaryButton get() = requireViewById<View>(R.id.secondaryButton)
}
