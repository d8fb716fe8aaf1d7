/*
 * Runs a repeating presence heartbeat on a Handler tied to the creating thread's Looper. Each run
 * asks the auth observer for the current config. An unauthenticated state retries after 30
 * seconds, and an authenticated user is polled. A successful poll reschedules at the server-given
 * delay and resets the back-off, while a failure waits for the back-off delay, except that an auth
 * error from the first poll re-requests the config once with true. start and stop both clear every
 * message queued on the handler.
 */
package com.fenlelia.trust.profile.core.presence

import android.os.Handler
import app.backoff.Backoff
import app.remotelog.LogDispatcher
import com.fenlelia.trust.common.core.config.ConfigBase
import com.fenlelia.trust.common.core.config.ConfigObserver
import com.fenlelia.trust.common.core.config.DefaultConfig
import com.fenlelia.trust.common.core.config.TrustAuthenticatedUser
import com.fenlelia.trust.common.core.config.TrustUnauthenticatedUser
import com.fenlelia.trust.common.core.http.HttpException
import com.fenlelia.trust.common.core.http.isAuthError

class HeartbeatScheduler(
    private val repository: PresenceDataSource,
    private val authCallback: ConfigObserver,
    private val backOff: Backoff,
    private val logger: LogDispatcher
) {

    /**
     * Handler() binds to the Looper of the constructing thread, so the scheduler must be built on
     * a thread that has one; every reschedule below posts through it.
     */
    private val handler = Handler()
    /**
     * One shared Runnable is reused for every scheduled run, so clearing the handler drops
     * whichever heartbeat is pending.
     */
    private val heartbeatTask = Runnable { registerAuthCallback() }

    private fun registerAuthCallback() {
        // A failure to get the config passes false, so it goes straight to back-off; only the auth
        // path allows the single token retry.
        authCallback.notifyChanged(
            { handleAuthState(it, retryIfTokenExpired = true) },
            { handleFailure(it, retryIfTokenExpired = false) },
            false
        )
    }

    private fun onHeartbeatSuccess(nextExpectedRequestTimeMillis: Long) {
        logger.dispatchInfo(
            "Heartbeat successful, scheduling new in $nextExpectedRequestTimeMillis ms"
        )
        handler.postDelayed(heartbeatTask, nextExpectedRequestTimeMillis)
        // A success resets the back-off state that handleFailure draws delays from.
        backOff.reset()
    }

    private fun handleAuthState(config: ConfigBase, retryIfTokenExpired: Boolean) {
        when (config) {
            is DefaultConfig, TrustUnauthenticatedUser -> {
                logger.dispatchLog(
                    "Cannot start heartbeat: user is unauthenticated, scheduling new in 30000 ms"
                )
                handler.postDelayed(heartbeatTask, 30000L)
            }
            is TrustAuthenticatedUser -> {
                logger.dispatchInfo(
                    "Starting heartbeat for user: ${config.sdrn}"
                )
                repository.pollPresence(
                    userId = config.sdrn,
                    token = config.authToken,
                    nextDelayMillis = this::onHeartbeatSuccess,
                    failure = { handleFailure(it, retryIfTokenExpired) }
                )
            }
        }
    }

    private fun handleFailure(error: Throwable, retryIfTokenExpired: Boolean) {
        // Allows one retry per run: the retried handleAuthState and its failure path both pass
        // false. Example: an auth error on the poll re-requests the config with true, and a second
        // auth error then falls to backOff.nextDelay().
        if (retryIfTokenExpired && error is HttpException && error.isAuthError()) {
            logger.dispatchLog(
                "Heartbeat failed: unauthorized, retrying...",
                e = error
            )
            authCallback.notifyChanged(
                { handleAuthState(it, retryIfTokenExpired = false) },
                { handleFailure(it, retryIfTokenExpired = false) },
                true
            )
        } else {
            // Reached by non-auth errors, config failures and repeated auth errors alike.
            val delayMillis = backOff.nextDelay()
            logger.dispatchLog(
                "Heartbeat failed, scheduling new in $delayMillis ms (back off)",
                e = error
            )
            handler.postDelayed(heartbeatTask, delayMillis)
        }
    }

    fun start() {
        logger.dispatchInfo("Starting heartbeats")
        // Clearing first keeps repeated start calls from queuing extra runs.
        handler.removeCallbacksAndMessages(null)
        handler.post(heartbeatTask)
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        logger.dispatchInfo("Heartbeats stopped")
    }
}
