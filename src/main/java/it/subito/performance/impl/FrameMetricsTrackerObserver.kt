/*
 * Attaches a frame-metrics collection session to a lifecycle owner's started period. On each
 * ON_START it builds a FrameMetricsCollector, publishes it through the shared elementHolder and
 * starts trackFrames on the activity. On ON_STOP it launches stopTracking on that collector and
 * clears the holder. When trackingPolicy reports tracking disabled for trackingKey at start or
 * stop, the observer removes itself, and it always removes itself on ON_DESTROY.
 */
package it.subito.performance.impl

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import Vd.AdvCarouselTracker

internal class FrameMetricsTrackerObserver(
    val lifecycleOwner: LifecycleOwner,
    val elementHolder: Ref.ObjectRef<FrameMetricsCollector?>,
    val screenName: String,
    val trackingKey: String,
    val frameSampleRate: Int,
    val metricsConfig: AdvCarouselTracker,
    val trackingPolicy: AutocompleteView,
    val activity: Activity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Tracking is checked again at every start, so disabling it ends observation at
                // the next start without building a collector.
                if (!trackingPolicy.isTrackingEnabled(trackingKey)) {
                    lifecycleOwner.lifecycle.removeObserver(this)
                    return
                }

                FrameMetricsCollector(
                    coroutineScope = lifecycleOwner.lifecycleScope,
                    screenName = screenName,
                    trackingKey = trackingKey,
                    frameSampleRate = frameSampleRate,
                    metricsConfig = metricsConfig,
                    trackingPolicy = trackingPolicy
                ).also {
                    // Stored before tracking starts, so a later ON_STOP can find and stop this
                    // collector through the holder.
                    elementHolder.element = it

                    it.launch {
                        it.trackFrames(activity)
                    }
                }
            }

            Lifecycle.Event.ON_STOP -> {
                if (!trackingPolicy.isTrackingEnabled(trackingKey)) {
                    // Stops any running collector before the observer detaches, so a session
                    // opened at ON_START is not left running.
                    elementHolder.element?.apply { launch { this@apply.stopTracking() } }
                    elementHolder.element = null
                    lifecycleOwner.lifecycle.removeObserver(this)
                    return
                }

                elementHolder.element?.apply {
                    launch {
                        this@apply.stopTracking()
                    }
                }

                // Cleared after stopTracking is launched, so each ON_START builds a new collector
                // instead of reusing the stopped one.
                elementHolder.element = null
            }

            Lifecycle.Event.ON_DESTROY -> lifecycleOwner.lifecycle.removeObserver(this)

            // No op
            else -> { }
        }
    }

}
