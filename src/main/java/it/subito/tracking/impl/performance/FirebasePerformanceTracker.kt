/*
 * Starts a Firebase Performance trace with the track's attributes when a track begins and stops it
 * when the matching event arrives, pairing the two by track name.
 */
package it.subito.tracking.impl.performance

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import performance.PerformanceTrack
import performance.PerformanceTrackDispatcher

/**
 * Processes published [PerformanceTrack] and sends them to Firebase.
 */
internal class FirebasePerformanceTracker(
    private val firebasePerformance: FirebasePerformance
) : PerformanceTrackDispatcher<PerformanceTrack>() {

    private val traces = linkedMapOf<String, Trace>()

    override fun handleTrack(event: PerformanceTrack) {
        event as PerformanceTrack

        val trace = firebasePerformance.newTrace(event.name)
        event.attributes.forEach { (key, value) -> trace.putAttribute(key, value) }
        trace.start()

        // Starting a second track with the same name replaces the stored entry, so only the newest
        // trace for that name is stopped later.
        traces[event.name] = trace
    }

    override fun handleTrackEvent(event: PerformanceTrack) {
        event as PerformanceTrack
        traces[event.name]?.stop()
        traces.remove(event.name)
    }

}
