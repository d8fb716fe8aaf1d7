/*
 * Runs the full deletion flow through the real screens on a started app. The deletion activity is
 * opened and its request button tapped, and its check-email fragment marks that the request has
 * been sent. The token the server recorded is placed in a link that is handed to the deep-link
 * activity. The intent that activity starts is opened as a second deletion activity, where the
 * check box and the confirm button are tapped. Success is shown by the processing fragment and by
 * the server dropping the token.
 */
package it.subito.settings.deletion.impl

import android.content.Intent
import android.net.Uri
import android.view.View
import it.subito.R
import it.subito.deeplink.impl.DeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The signed-in user asks for the deletion of the account on the deletion screen, then opens
 * the e-mailed link, which the deep-link screen routes to the confirm page, and confirms it, and the
 * replacement server starts the deletion.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DeletionActivityTest {

    @get:Rule
    val app = StartedApp()

    /**
     * setup runs create, start and resume, so the returned activity is ready for clicks.
     */
    private fun open(intent: Intent): DeletionActivity =
        Robolectric.buildActivity(DeletionActivity::class.java, intent).setup().get()

    /**
     * The first lookup in the wait proves the view exists and is enabled, so the second lookup is
     * expected to find it again.
     */
    private fun DeletionActivity.tap(id: Int) {
        waitUntil { findViewById<View>(id)?.isEnabled == true }
        findViewById<View>(id)!!.performClick()
    }

    @Test
    fun theUserRequestsTheDeletionAndConfirmsItFromTheMailedLink() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")

        val request = open(Intent(RuntimeEnvironment.getApplication(), DeletionActivity::class.java))
        request.tap(R.id.request_delete_account_button)
        waitUntil { request.supportFragmentManager.findFragmentByTag("DeletionCheckEmailFragment") != null }

        val token = app.device.server.deletionTokens.getValue(userId)
        // The token is carried in the code query parameter of the confirmation link.
        val link = Uri.parse("https://areariservata.marketplace.example/impostazioni/eliminazione-utente/conferma-cancellazione?code=$token")
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()
        var opened: Intent? = null
        // nextStartedActivity removes the intent from the queue, so it is saved into opened within
        // the same call that checks it.
        waitUntil { shadowOf(deepLink.application).nextStartedActivity?.also { opened = it } != null }
        assertEquals(DeletionActivity::class.java.name, opened!!.component?.className)
        val confirm = open(opened!!)
        // Because tap waits for isEnabled, the confirm tap happens only after the button becomes
        // enabled, which here follows ticking the check box.
        confirm.tap(R.id.check_box)
        confirm.tap(R.id.confirm_deletion_button)
        waitUntil { confirm.supportFragmentManager.findFragmentByTag("DeletionProcessingFragment") != null }
        // Confirming with the token removes it from the server's map.
        assertFalse(app.device.server.deletionTokens.containsKey(userId))
    }
}
