/*
 * Runs the notification settings presenter against a signed-in device, with a hand-written screen
 * that records what it is told to show and a tracker that collects events. Work posted to the main
 * looper runs only when the looper is idled, so idleUntil pumps it until a condition holds. The
 * first fetch happens before anyone is logged in and must reach the error path. After sign-up, a
 * second fetch shows the default setting. Saving the opposite value is then checked three ways:
 * the tracked event, the presenter state and a fresh read from the server.
 */
package it.subito.settings.notifications.impl

import android.os.Looper
import app.core.Either
import app.tracking.event.Tracker2
import app.tracking.event.TrackingEvent
import events.EmailSettingEvent
import it.subito.messaging.api.settings.MessagingUserSettings
import it.subito.messaging.impl.settings.ErrorMapper
import it.subito.messaging.impl.settings.MessagingUserSettingsRepositoryImpl
import it.subito.messaging.impl.settings.MessagingUserSettingsService
import it.subito.thread.impl.DefaultDispatcherProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SignedInDevice

/**
 * Notification preferences: the screen's presenter reads the user's e-mail setting for
 * messages from the replacement server and saves the user's change there.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    private val device = SignedInDevice(RuntimeEnvironment.getApplication())

    /** The screen as the presenter drives it: what it shows. */
    private val screen = object : NotificationsListener {
        // Last messaging setting passed to the screen; null until the presenter shows one.
        var shown: NotificationSettings.MessagingSettings? = null
        // Set once showSettingsError is called and never reset.
        var error = false
        override fun showMessagingSettings(settingsType: NotificationSettings.MessagingSettings) { shown = settingsType }
        override fun setSettingsEnabled(settingsType: NotificationSettings, enabled: Boolean) = Unit
        override fun showSettingsLayout() = Unit
        override fun hideLoading() = Unit
        override fun showSettingsError() { error = true }
        override fun showMessagingUnavailable(error: SettingsFailure.MessagingThrowable) = Unit
        override fun showProgress() = Unit
        override fun revertSettingsToggle(error: SettingsFailure.MessagingThrowable) = Unit
    }

    /**
     * Filled by the tracker passed to the presenter; a non-empty list marks that the save has
     * finished.
     */
    private val tracked = mutableListOf<TrackingEvent>()

    @After
    fun stop() = device.close()

    /**
     * Idles the main looper and sleeps 10ms per round until done holds or 10 seconds pass, then
     * asserts so that a timeout fails the test.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun readsAndSavesTheEmailSettingOfMessages() {
        val repository = MessagingUserSettingsRepositoryImpl(
            device.retrofit.create(MessagingUserSettingsService::class.java), device.session, ErrorMapper(),
        )
        val presenter = NotificationSettingsPresenter(
            screen, repository, DefaultDispatcherProvider(), object : Tracker2 {
                override fun track(event: TrackingEvent) { tracked += event }
            },
        )
        // No user is signed in yet, so this fetch is expected to end in showSettingsError.
        presenter.launch { presenter.fetchSettings() }
        idleUntil { screen.error }

        device.signUpAndLogIn("ada@example.org", "secret123")

        presenter.launch { presenter.fetchSettings() }
        idleUntil { screen.shown != null }
        // A newly signed-up user reads the e-mail setting as false.
        assertEquals(NotificationSettings.MessagingSettings(false), screen.shown)

        presenter.setSettings(NotificationSettings.MessagingSettings(true))
        idleUntil { tracked.isNotEmpty() }

        assertEquals(listOf(EmailSettingEvent.Enabled), tracked)
        assertEquals(NotificationSettings.MessagingSettings(true), presenter.state?.currentMessagingSettings)
        // Reads the setting again through the repository, so the value must have been stored on
        // the server and not only in the presenter.
        assertEquals(Either.Right(MessagingUserSettings(true)), runBlocking { repository.getUserMessagingSettings() })
    }
}
