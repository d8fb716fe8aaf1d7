package it.subito.settings.deletion.impl

import android.content.Intent
import android.net.Uri
import android.view.View
import it.subito.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.waitUntil

/**
 * The signed-in user asks for the deletion of the account on the deletion screen, then opens
 * the e-mailed link and confirms it, and the replacement server starts the deletion.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DeletionActivityTest {

    @get:Rule
    val app = StartedApp()

    private fun open(data: Uri?): DeletionActivity {
        val context = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(DeletionActivity::class.java, Intent(context, DeletionActivity::class.java).setData(data))
            .setup().get()
    }

    private fun DeletionActivity.tap(id: Int) {
        waitUntil { findViewById<View>(id)?.isEnabled == true }
        findViewById<View>(id)!!.performClick()
    }

    @Test
    fun theUserRequestsTheDeletionAndConfirmsItFromTheMailedLink() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")

        val request = open(null)
        request.tap(R.id.request_delete_account_button)
        waitUntil { request.supportFragmentManager.findFragmentByTag("DeletionCheckEmailFragment") != null }

        val token = app.device.server.deletionTokens.getValue(userId)
        val confirm = open(Uri.parse("https://www.example.org/account/deletion/$token"))
        confirm.tap(R.id.check_box)
        confirm.tap(R.id.confirm_deletion_button)
        waitUntil { confirm.supportFragmentManager.findFragmentByTag("DeletionProcessingFragment") != null }
        assertFalse(app.device.server.deletionTokens.containsKey(userId))
    }
}
