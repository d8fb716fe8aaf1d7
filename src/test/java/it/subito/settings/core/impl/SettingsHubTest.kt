/*
 * Opens the settings hub through SettingsRouterImpl with a signed-up user whose app is logged in.
 * Rows are found by their title text with find and are tapped through their parent view. The
 * billing row must start the billing screen with the user-settings entry point. The logout row,
 * once its dialog is confirmed, must end the session on the server and on the device. The
 * notifications row must open a screen whose e-mail switch is saved on the server. A remote
 * setting decides which rows appear. Remote config defaults are cleared after each test.
 */
package it.subito.settings.core.impl

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.R
import it.subito.settings.billinginfo.api.BillingInfoEntryPoint
import it.subito.settings.notifications.impl.NotificationSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.SessionState
import stubs.server.StartedApp
import stubs.server.waitUntil

/** The view under [view] that shows [text] (a settings row's title). */
internal fun find(view: View, text: String): View? = when {
    // The match is on the exact whole text, not on a substring.
    view is TextView && view.text.toString() == text -> view
    // The search is depth first, and the first match in child order wins. A view that is neither a
    // match nor a group gives null.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/**
 * The settings hub, opened through its router with a user signed in, lists the settings screens under the
 * user's name, and a tap on the billing information row opens that screen from the user's settings. Its
 * logout row, once confirmed, ends the session on the server and on the device and closes the hub. Its
 * notifications row opens the notification settings, whose e-mail switch is read from the server and saved there.
 * The change-password row follows its own remote toggle.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {

    @get:Rule
    val app = StartedApp()

    @After
    fun resetToggles() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    @Test
    fun theHubShowsTheUserAndOpensTheBillingInformation() {
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        // Every test opens the hub with createIntent(false).
        val intent = SettingsRouterImpl(RuntimeEnvironment.getApplication()).createIntent(false)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val billing = activity.getString(R.string.settings_billing_data)
        // The rows appear asynchronously, so the test waits for the billing title before tapping.
        waitUntil { find(activity.window.decorView, billing) != null }

        // The action bar subtitle is the user's login.
        assertEquals("ada@example.org", activity.supportActionBar?.subtitle)
        (find(activity.window.decorView, billing)!!.parent as View).performClick()

        // Robolectric records started activities instead of launching them, so the intent is read
        // back here.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("it.subito.settings.billinginfo.impl.BillingInfoActivity", opened.component?.className)
        // The billing screen is told that it was opened from the user's settings.
        assertEquals(BillingInfoEntryPoint.USER_SETTINGS, opened.getParcelableExtra<BillingInfoEntryPoint>("key_entry_point"))
    }

    @Test
    fun theLogoutRowOnceConfirmedEndsTheSessionOnTheServerAndTheDevice() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        val intent = SettingsRouterImpl(RuntimeEnvironment.getApplication()).createIntent(false)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val logout = activity.getString(R.string.settings_logout)
        // the logout row is the list's last, below the screen's height
        (activity.supportFragmentManager.fragments.single() as MainSettingsFragment).scrollToPreference("setting_key_logout")
        // After the scroll, the test waits for the row to be laid out.
        waitUntil { find(activity.window.decorView, logout) != null }

        (find(activity.window.decorView, logout)!!.parent as View).performClick()
        // The tap opens a confirmation dialog, and the positive button confirms the logout.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The hub finishes only after the logout completes.
        waitUntil { activity.isFinishing }
        // The server's log shows the logout request for this user.
        assertTrue("POST /v1/users/$userId/logout" in app.device.server.served)
        assertEquals(SessionState.NotLoggedIn, component.sessionState.get().sessionStatus)
        // The hub reports RESULT_FORCE_LOGOUT to its caller.
        assertEquals(SettingsActivity.RESULT_FORCE_LOGOUT, shadowOf(activity).resultCode)
    }

    @Test
    fun theNotificationsRowOpensTheEmailSwitchWhoseChangeTheServerKeeps() {
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        val intent = SettingsRouterImpl(RuntimeEnvironment.getApplication()).createIntent(false)
        val hub = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val notifications = hub.getString(R.string.settings_notifications)
        waitUntil { find(hub.window.decorView, notifications) != null }
        (find(hub.window.decorView, notifications)!!.parent as View).performClick()
        val opened = shadowOf(hub).nextStartedActivity

        // The notification screen is built from the intent the hub recorded.
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java, opened).setup().get()
        val emails = screen.findViewById<CompoundButton>(R.id.switch_view)!!
        // The switch is shown and enabled only once the setting has loaded.
        waitUntil { emails.isShown && emails.isEnabled }
        // A new user starts with the e-mail switch off.
        assertFalse(emails.isChecked)
        emails.performClick()
        // The test waits for the PUT and for the switch to be enabled again, so the save has ended
        // before a new screen reads the setting.
        waitUntil { "PUT /v1/reply/users/$userId/settings" in app.device.server.served && emails.isEnabled }

        // a new screen reads the setting back from the server
        val again = Robolectric.buildActivity(NotificationSettingsActivity::class.java, opened).setup().get()
        val saved = again.findViewById<CompoundButton>(R.id.switch_view)!!
        waitUntil { saved.isShown }
        // The second screen shows the switch on, read back from the server.
        assertTrue(saved.isChecked)
    }

    @Test
    fun theChangePasswordRowShowsWithThePayoutRowOff() {
        // Setting payout_info to false in SETTINGS_CONFIG hides the payout row.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("SETTINGS_CONFIG" to """{"payout_info":false}"""))
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        app.startLoggedIn("ada@example.org", "secret123")
        val intent = SettingsRouterImpl(RuntimeEnvironment.getApplication()).createIntent(false)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val hub = activity.supportFragmentManager.fragments.single() as MainSettingsFragment

        // The change-password row lies below the screen, so the list is scrolled to it before the
        // test waits for its title.
        hub.scrollToPreference("setting_key_change_password")
        waitUntil { find(activity.window.decorView, activity.getString(R.string.settings_change_password)) != null }
        // With payout_info off, the hub has no payout preference at all.
        assertNull(hub.findPreference<Preference>("setting_key_payout_info"))
    }
}
