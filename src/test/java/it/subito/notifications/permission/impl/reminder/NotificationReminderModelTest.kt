/*
 * Exercises NotificationReminderModelImpl without a screen. Each model is built from a toggle over
 * a given remote config JSON, the saved-search kind, the caller's shouldShowRequest flag and an
 * API level. Tracked events and timer shows go into fields shared by every model in the test, so
 * their totals add up across models. The answer helper sends an intent through the model's view
 * intent observer, idles the main looper and consumes the single side effect the model posted.
 */
package it.subito.notifications.permission.impl.reminder

import android.os.Build
import android.os.Looper
import app.event.OneShotValue
import app.notification.NotificationEvents
import app.tracking.event.Tracker2
import app.tracking.event.TrackingEvent
import app.ui.contract2.NotificationKind
import app.ui.contract2.StateController
import feature.toggles.NoOpToggleProvider
import it.subito.resources.impl.AppResourcesProvider
import notifications.PermissionReminderToggle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.remoteConfig

/**
 * The reminder model's rules: the system prompt only where the caller, the remote config and the API level all allow
 * it, else the app settings or nothing; each answer tracked as the reminder's; each show of the reminder timed.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationReminderModelTest {

    /**
     * Shared by every model built below; cleared partway so the second half sees only its own
     * events.
     */
    private val tracked = mutableListOf<TrackingEvent>()
    private var shows = 0
    private val timer = object : StateController {
        override fun isEnabled() = false
        override fun hide() = Unit
        override fun show() { shows++ }
        override fun isAttached() = false
        override fun isVisible() = false
    }

    private fun model(config: String, shouldShowRequest: Boolean, sdk: Int) = NotificationReminderModelImpl(
        PermissionReminderToggle(NoOpToggleProvider, remoteConfig(config)), NotificationKind.SAVED_SEARCH, shouldShowRequest,
        AppResourcesProvider(RuntimeEnvironment.getApplication()), object : Tracker2 { override fun track(event: TrackingEvent) { tracked += event } },
        timer, sdk,
    )

    /**
     * The side effect is a one-shot value: consume yields it once, and the non-null assertions
     * fail the test if the model posted nothing or it was already consumed.
     */
    private fun NotificationReminderModelImpl.answer(intent: NotificationReminderIntent): PermissionReminderAction {
        viewIntentObserver.onChanged(OneShotValue(intent))
        shadowOf(Looper.getMainLooper()).idle()
        return sideEffectLiveData.value!!.consume()!!
    }

    @Test
    fun asksThePermissionOnlyWhereAllowedAndTracksTheAnswers() {
        val all = """{"shouldShowRequestPermissionOnReminder":true,"shouldShowSettings":true}"""
        // With the config's two flags on, the caller allowing it and API 33, the enable click asks
        // for the permission.
        assertEquals(PermissionReminderAction.RequestPermissionAction.INSTANCE, model(all, true, Build.VERSION_CODES.TIRAMISU).answer(NotificationReminderIntent.EnablePushClick))
        // no runtime permission below API 33: the app's settings instead
        assertEquals(PermissionReminderAction.OpenAppSettingsAction.INSTANCE, model(all, true, Build.VERSION_CODES.S).answer(NotificationReminderIntent.EnablePushClick))
        // the caller (the system's rationale) does not allow the prompt
        assertEquals(PermissionReminderAction.OpenAppSettingsAction.INSTANCE, model(all, false, Build.VERSION_CODES.TIRAMISU).answer(NotificationReminderIntent.EnablePushClick))
        // An empty config turns both flags off, so the same click just closes.
        assertEquals(PermissionReminderAction.CloseAction.INSTANCE, model("{}", true, Build.VERSION_CODES.TIRAMISU).answer(NotificationReminderIntent.EnablePushClick))
        // Four models were built above and the timer counted four shows, one for each.
        assertEquals(4, shows)

        // Drops the events from the four enable clicks, so only the reminder's three answers below
        // are compared.
        tracked.clear()
        val reminder = model(all, true, Build.VERSION_CODES.TIRAMISU)
        // After a permission result the model closes whatever the answer; a refusal is tracked as
        // NotAllowPermissionClick and a grant as AllowPermissionClick, in that order.
        assertEquals(PermissionReminderAction.CloseAction.INSTANCE, reminder.answer(NotificationReminderIntent.CloseAfterPermissionResult(false)))
        assertEquals(PermissionReminderAction.CloseAction.INSTANCE, reminder.answer(NotificationReminderIntent.CloseAfterPermissionResult(true)))
        assertEquals(PermissionReminderAction.CloseAction.INSTANCE, reminder.answer(NotificationReminderIntent.CloseClick))
        assertEquals(
            listOf(
                NotificationEvents.NotAllowPermissionClick("notifiche-nuovi-annunci-V1", true),
                NotificationEvents.AllowPermissionClick("notifiche-nuovi-annunci-V1", true),
                NotificationEvents.SkipClick("notifiche-nuovi-annunci-V1"),
            ),
            tracked,
        )
    }
}
