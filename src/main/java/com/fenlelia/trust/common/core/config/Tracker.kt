package com.fenlelia.trust.common.core.config

import app.tracking.event.TrackingEvent

/**
 * Receives the trust SDK's tracking events (handed to [TrustConfig] by the host app).
 */
fun interface Tracker {
    fun track(event: TrackingEvent)
}
