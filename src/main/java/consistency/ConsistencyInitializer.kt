/*
 * On initialization, labels the session by its expired flag and, for a non-expired session, starts
 * a relogin. Its completion is observed on the background scheduler and then tracks a consistency
 * event if the toggle allows it. The outcome is written into a local property map by the subscribe
 * callbacks.
 */
package consistency

import ad.toggles.TechEventsEnabledToggle
import app.analytics.events.UserIdTrackingIdConsistencyEvent
import app.init.Initializable
import app.tracking.event.Tracker2
import feature.toggles.FeatureFlags
import io.reactivex.Completable
import io.reactivex.Scheduler
import it.subito.login.impl.repository.ReloginUseCaseImpl
import session.credentials.SessionState

internal class ConsistencyInitializer(
    private val sessionStatusProvider: SessionState,
    private val reloginUseCase: ReloginUseCaseImpl,
    private val tracker: Tracker2,
    private val techEventsEnabledToggle: TechEventsEnabledToggle,
    private val backgroundScheduler: Scheduler,
) : Initializable {

    override fun initialize() {
        val properties = mutableMapOf<String, String>()

        // An expired session is labelled consistent and skips relogin entirely.
        if (sessionStatusProvider.isExpired) {
            properties["Consistency"] = "Consistent"
        } else {
            properties["Consistency"] = "Inconsistent"
            val onError: (Throwable) -> Unit = { properties["Relogin"] = "Failure" }
            val onComplete: () -> Unit = { properties["Relogin"] = "Success" }
            // When execute returns null, neither relogin nor tracking runs. Tracking is chained
            // with andThen, so it runs only after relogin completes; a relogin error skips it and
            // reaches onError.
            reloginUseCase.execute()
                ?.observeOn(backgroundScheduler)
                ?.andThen(Completable.fromAction { trackIfEnabled() })
                ?.subscribe(onComplete, onError)
        }
    }

    private fun trackIfEnabled() {
        // The flag is read when tracking runs, not at initialization.
        val isEnabled = FeatureFlags.value(techEventsEnabledToggle)
        if (isEnabled) {
            tracker.track(UserIdTrackingIdConsistencyEvent.USER_ID_TRACKING_ID_CONSISTENCY)
        }
    }
}
