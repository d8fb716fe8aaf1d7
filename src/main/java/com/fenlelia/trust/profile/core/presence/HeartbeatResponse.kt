package com.fenlelia.trust.profile.core.presence

/** The presence service's answer to a heartbeat: in how many milliseconds it expects the next one. */
internal class HeartbeatResponse(val nextExpectedRequestMillis: Long)
