/*
 * Runs the reminder end to end with the StartedApp rule and the shared FirebaseRemoteConfig
 * instance. Each test writes its PERMISSION_REMINDER JSON into the config's defaults, and the
 * After method empties them. The first test goes through the main screen: a logged-in user with a
 * pending rationale taps the first bottom tab. The started reminder is captured and opened, and
 * its enable button requests POST_NOTIFICATIONS; the granted result then closes it. The second
 * test builds the intent through the router with no prompt allowed and checks that enable opens
 * the app's settings, while skip and back each just finish.
 */
package it.subito.notifications.permission.impl.reminder

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.os.bundleOf
import app.launch.IntentFactory.LaunchRequest
import app.ui.contract2.NotificationKind
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import it.subito.R
import it.subito.main.impl.AnimatedCheckedTextView
import it.subito.main.impl.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StartedApp
import stubs.server.composeClick
import stubs.server.composeTexts
import stubs.server.waitFor
import stubs.server.waitUntil

/**
 * The notification permission reminder, opened as the app opens it: the main screen's permission contract
 * decides on the reminder when the messages tab is asked for, and its router starts the screen; the screen's buttons
 * and back go through its model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp")
class NotificationReminderTest {

    @get:Rule
    val app = StartedApp()

    /**
     * getInstance returns the shared default instance, so defaults set by one test would reach
     * later tests without the reset below.
     */
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    @After
    fun clearRemoteConfig() {
        // Empty defaults remove the PERMISSION_REMINDER key a test set.
        remoteConfig.setDefaultsAsync(emptyMap())
    }

    /**
     * The reminder's configuration is given as a default value under PERMISSION_REMINDER, a JSON
     * string.
     */
    private fun reminderConfig(json: String) = remoteConfig.setDefaultsAsync(mapOf("PERMISSION_REMINDER" to json))

    @Test
    fun theMessagesTabOpensTheReminderWhoseEnableButtonAsksForThePermission() {
        // The user is created on the stub server first; startLoggedIn then logs the app in as that
        // user.
        app.device.signUpAndLogIn("ada@example.org", "secret123")
        val component = app.startLoggedIn("ada@example.org", "secret123")
        // Set after the app starts but before the main screen opens, so the contract sees it when
        // the tab is tapped.
        reminderConfig("""{"enabled":true,"shouldShowRequestPermissionOnReminder":true,"shouldShowSettings":true,"thresholdTimeFirstReminder":1}""")
        // the user refused the permission once: the system would show a rationale
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            component.mainRouter.get().toIntent(LaunchRequest.StartLaunch(bundleOf("start_fragment" to "ad_insertion"))),
        ).setup().visible().get()

        main.binding.bottomNavigation.findViewById<AnimatedCheckedTextView>(R.id.bottomBarFirstTab)!!.performClick()
        var opened: Intent? = null
        // Every poll takes the next started activity and keeps it only if it is the reminder;
        // other started activities are dropped along the way.
        waitUntil { shadowOf(main).nextStartedActivity?.also { opened = it }?.component?.className == NotificationReminderActivity::class.java.name }

        val reminder = Robolectric.buildActivity(NotificationReminderActivity::class.java, opened).setup().visible().get()
        // The messages wording shows the reminder was opened for the messages tab, not for saved
        // searches.
        reminder.waitFor { "Do not miss your messages" in reminder.composeTexts() }
        assertTrue(reminder.composeClick("Attiva notifiche"))
        // The request is issued after the click, so the test polls until the activity has recorded
        // one.
        waitUntil { shadowOf(reminder).lastRequestedPermission != null }
        val request = shadowOf(reminder).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The screen stays open while the system dialog would be up.
        assertFalse(reminder.isFinishing)

        // the system dialog's answer comes back to the screen, which closes
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The recorded request is answered by hand with its own code and permissions, after the
        // grant is applied to the application.
        reminder.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { reminder.isFinishing }
    }

    @Test
    fun withoutAPermissionToAskTheButtonsOpenTheSettingsOrClose() {
        // Only the settings flag is on, and the router below passes false for the prompt, so
        // enable can only lead to the settings.
        reminderConfig("""{"shouldShowSettings":true}""")
        // The saved-search kind gives the new-ads wording checked below.
        val intent = NotificationReminderRouterImpl(RuntimeEnvironment.getApplication()).createIntent(NotificationKind.SAVED_SEARCH, false)

        val settings = Robolectric.buildActivity(NotificationReminderActivity::class.java, intent).setup().visible().get()
        settings.waitFor { "Do not miss new ads" in settings.composeTexts() }
        assertTrue(settings.composeClick("Attiva notifiche"))
        // Enable both finishes the screen and starts the system screen with this package's
        // application details.
        waitUntil { settings.isFinishing }
        val opened = shadowOf(settings).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals("package:" + settings.packageName, opened.dataString)

        // A fresh activity each time, since the previous one has finished.
        val skipped = Robolectric.buildActivity(NotificationReminderActivity::class.java, intent).setup().visible().get()
        assertTrue(skipped.composeClick("Not now"))
        waitUntil { skipped.isFinishing }

        val back = Robolectric.buildActivity(NotificationReminderActivity::class.java, intent).setup().visible().get()
        // Back goes through the dispatcher and closes the screen the same way Not now does.
        back.onBackPressedDispatcher.onBackPressed()
        waitUntil { back.isFinishing }
    }
}
