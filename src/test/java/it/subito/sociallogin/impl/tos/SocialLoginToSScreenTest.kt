/*
 * Opens the social-login terms screen through the component's router for a Google sign-in and
 * drives it by view ids. Each test starts the screen with open, which first runs the main looper's
 * pending work so the terms widget is attached before any click. Accepting the site's terms
 * finishes the screen with RESULT_OK and the consents as boolean extras. Without them the screen
 * stays open, and its notice is found by searching the view tree.
 */
package it.subito.sociallogin.impl.tos

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.injection.AppComponent
import app.social.login.SocialProvider
import it.subito.R
import it.subito.login.api.AuthenticationSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * A new user's social sign-in opens the terms screen through the component's router; the terms accepted there
 * go back to the sign-in widget as the result's consents, and without the site's terms the screen stays and says so.
 */
@RunWith(RobolectricTestRunner::class)
class SocialLoginToSScreenTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theAcceptedTermsGoBackToTheSignIn() {
        val tos = open()
        // Only the site's terms are checked, and the commercial consent is left as the screen
        // shows it.
        tos.requireViewById<CheckBox>(R.id.subito_tos).isChecked = true
        tos.requireViewById<View>(R.id.button).performClick()
        waitUntil { tos.isFinishing }

        val result = shadowOf(tos)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(result.resultIntent.getBooleanExtra("EXTRA_SUBITO_TOS", false))
        // The default of true means this passes only if the extra is present and false.
        assertFalse(result.resultIntent.getBooleanExtra("EXTRA_COMMERCIAL_TOS", true))
    }

    @Test
    fun withoutTheSitesTermsTheScreenStaysAndSaysSo() {
        val tos = open()
        tos.requireViewById<View>(R.id.button).performClick()
        val notice = tos.getString(R.string.subito_accept_tos)
        waitUntil { hasText(tos.window.decorView, notice) }
        assertFalse(tos.isFinishing)
    }

    private fun open(): SocialLoginToSActivity {
        val intent = AppComponent.getSocialLoginToSRouter(app.component).createIntent(AuthenticationSource.DEFAULT, SocialProvider.Google)
        val tos = Robolectric.buildActivity(SocialLoginToSActivity::class.java, intent).setup().get()
        // Idling runs the posted work that puts the terms widget in place; a screen already
        // finishing here means the widget never took its slot.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("the terms widget did not take its slot", tos.isFinishing)
        return tos
    }

    /**
     * Depth-first over the whole tree, matching only a TextView whose full text equals the given
     * text.
     */
    private fun hasText(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) })
}
