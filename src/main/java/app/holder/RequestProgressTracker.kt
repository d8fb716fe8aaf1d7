package app.holder

import android.os.Handler
import com.facebook.GraphRequest

/**
 * Store how much data we have read until now, and provide progress notifications.
 * Not thread safe.
 */
internal class RequestProgressTracker(
    private val callbackHandler: Handler?,
    private val request: GraphRequest,
) {
    private val threshold: Long = AppHolder.getProgressThreshold()

    private var progress = 0L

    private var lastReportedProgress = 0L

    private var maxProgress = 0L

    fun addProgress(size: Long) {
        progress += size
        // Progress is reported after a threshold's worth of new bytes, or once the total reaches
        // the maximum.
        if (progress >= lastReportedProgress + threshold ||
            progress >= maxProgress
        ) {
            notifyIfNeeded()
        }
    }

    fun addMaxProgress(size: Long) {
        maxProgress += size
    }

    fun notifyIfNeeded() {
        if (progress > lastReportedProgress) {
            val callback = request.callback
            // When the maximum is zero, nothing is reported and lastReportedProgress stays put, so
            // later calls can try again.
            if (maxProgress > 0 && callback is GraphRequest.OnProgressCallback) {
                if (callbackHandler?.post { callback.a() } == null) {
                    // Without a handler the callback runs on the calling thread.
                    callback.a()
                }
                // This is updated as soon as the callback is posted, before it runs.
                lastReportedProgress = progress
            }
        }
    }
}
