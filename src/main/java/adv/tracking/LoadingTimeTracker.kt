/*
 * Reports ad performance tracks per placement and, behind a toggle, loading-time events. Each
 * callback turns the placement into a detail slot id and appends a suffix to name a
 * PerformanceTrack. onEnter and onHide pass tracks to onTrackEvent, while onExit and onShow pass
 * them to onTrack. onShow stores start times in pendingTrackings, and onHide (also reached through
 * onEvent) reads that entry, sends an AdvLoadingTimeEvent and drops it.
 */
package adv.tracking

import app.ads.banner.AdEvent
import app.ads.banner.AdPlacement
import app.ads.banner.LoadingSuccessfulState
import app.config3.toDetailSlotId
import app.injection.CurrentTimeProvider
import app.injection.ElapsedRealtimeSupplier
import app.tracking.event.Tracker2
import adv.toggles.AdvTrackLoadingTimeToggle
import performance.PerformanceTrack
import performance.PerformanceTrackListener
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal class LoadingTimeTracker(
    private val performanceTracker: PerformanceTrackListener,
    private val tracker: Tracker2,
    private val advTrackLoadingTimeEnabled: AdvTrackLoadingTimeToggle,
    private val currentTimeProvider: CurrentTimeProvider,
    private val elapsedTimeProvider: ElapsedRealtimeSupplier
) : Callback2 {

    /**
     * One entry per placement; it is filled only while the toggle evaluates true, and a repeated
     * onShow overwrites the earlier start.
     */
    private val pendingTrackings = mutableMapOf<AdPlacement, PendingTracking>()

    override fun onEnter(placement: AdPlacement) {
        val slotId = placement.toDetailSlotId()
        val trackName = slotId + "_adv_landing_to_shown"
        val landingTrack = PerformanceTrack(trackName)
        // Both tracks for the slot are handed to onTrackEvent in this order: landing-to-shown
        // first, then create-to-shown.
        performanceTracker.onTrackEvent(landingTrack)

        val name = slotId + "_adv_create_to_shown"
        val createTrack = PerformanceTrack(name)
        performanceTracker.onTrackEvent(createTrack)
    }

    override fun onExit(placement: AdPlacement) {
        val trackName = placement.toDetailSlotId() + "_adv_create_to_shown"
        val track = PerformanceTrack(trackName)
        performanceTracker.onTrack(track)
    }

    override fun onShow(placement: AdPlacement) {
        val key = placement.toDetailSlotId() + "_adv_load"
        val track = PerformanceTrack(key)
        performanceTracker.onTrack(track)

        if (advTrackLoadingTimeEnabled.evaluate()) {
            // Two clocks are stored: the elapsed-realtime value is used to measure the duration,
            // and the current time becomes the reported start timestamp.
            pendingTrackings.put(placement, PendingTracking((elapsedTimeProvider.get() as Long), currentTimeProvider.get()))
        }
    }

    override fun onHide(placement: AdPlacement) {
        val slotId = placement.toDetailSlotId()
        val trackName = slotId + "_adv_load"
        val track = PerformanceTrack(trackName)
        performanceTracker.onTrackEvent(track)

        if (advTrackLoadingTimeEnabled.evaluate()) {
            val pendingTracking = pendingTrackings.get(placement)
            if (pendingTracking != null) {
                // Duration is the elapsed-realtime value now minus the stored one, e.g. stored
                // 1000 and now 1750 give 750.
                tracker.track(
                    AdvLoadingTimeEvent(
                        startTimestamp = pendingTracking.startTimestamp,
                        elapsedTime = (elapsedTimeProvider.get() as Long) - pendingTracking.startElapsedMillis,
                        adUnitId = slotId
                    )
                )
            }
            // Dropping the entry after reporting means a second onHide for the same placement
            // sends no event.
            pendingTrackings.remove(placement)
        }
    }

    /** A slot's successful load ends its load track, as the Ad Manager banners call [onHide] on it. */
    override fun onEvent(placement: AdPlacement, event: AdEvent) {
        // Every other event type is ignored.
        if (event is LoadingSuccessfulState) onHide(placement)
    }

    private data class PendingTracking(
        val startElapsedMillis: Long,
        val startTimestamp: Long,
    )
}
