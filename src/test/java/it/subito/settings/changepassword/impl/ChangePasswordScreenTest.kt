/*
 * Opens the change-password activity through its router after logging the app in. It types the
 * current password and the new one twice, saves, and waits for the screen to close. It then checks
 * that the server accepts the new password.
 */
package it.subito.settings.changepassword.impl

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
 * The change-password screen, opened through the settings hub's router, saves the typed new password on the
 * server and closes; the user then logs in with the new password.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordScreenTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSavedNewPasswordLogsTheUserIn() {
        // The user id is kept to check that the later login returns the same user.
        val userId = app.device.signUpAndLogIn("ada@example.org", "secret123")
        // The app must be logged in before the screen opens, because the change applies to the
        // logged-in user.
        app.startLoggedIn("ada@example.org", "secret123")
        val intent = ChangePasswordRouterImpl(RuntimeEnvironment.getApplication()).createIntent()
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        // The Compose content renders asynchronously, so the test waits for the "Current password"
        // text.
        waitUntil { "Current password" in activity.composeTexts() }

        // Fields are filled by position: 0 takes the current password, and 1 and 2 take the new
        // one twice.
        activity.composeType(0, "secret123")
        activity.composeType(1, "newsecret1")
        activity.composeType(2, "newsecret1")
        // assertTrue fails the test if no "Save" element was found to click.
        assertTrue(activity.composeClick("Save"))
        // The screen finishes only after a successful save.
        waitUntil { activity.isFinishing }

        // Logging in with the new password returns the same user id.
        assertEquals(userId, app.device.logIn("ada@example.org", "newsecret1"))
    }
}
