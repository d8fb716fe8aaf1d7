package com.fenlelia.trust.profile.core.presence

/** The presence service as the heartbeat calls it: a user's status update, answered with the delay to the next one. */
interface PresenceDataSource {
    fun pollPresence(userId: String, token: String, nextDelayMillis: (Long) -> Unit, failure: (Throwable) -> Unit)
}
