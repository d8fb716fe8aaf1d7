/*
 * Computes reconnect delays from two shared counters and wraps flows so they wait or retry using
 * those delays. calculateDelay turns retryCount into exponential backoff with random seconds of
 * jitter, or into no delay right after one or two login failures. reconnect retries through
 * getXmppRetryPolicyDelay, which ends the retrying by rethrowing; the other methods advance
 * retryCount, and cleanCounter resets both counters.
 */
package com.fenlelia.messaging.core.rtm.utils

import timber.log.Timber
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import org.jivesoftware.smack.sasl.SASLErrorException
import java.util.Random
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class RetryPolicy(private val random: Random = Random()) {
    private var retryCount: Int = 0
    private var retryLoginFailed: Int = 0

    fun getXmppRetryPolicyDelay(throwable: Throwable): Duration =
        if (throwable is SASLErrorException) {
            // A SASL failure is counted for calculateDelay and rethrown, so the retryWhen in
            // reconnect stops and the error reaches the collector.
            retryLoginFailed++
            throw throwable
        } else {
            // The counter is only advanced when no exception is thrown
            val nextRetryCount = retryCount + 1
            // Every third attempt rethrows. With retryCount 2, next is 3, so the error escapes and
            // retryCount stays 2, and later calls also throw until another method advances or
            // resets it.
            if (nextRetryCount % MAX_RETRIES_IN_XMPP_SERVER_BEFORE_CALLING_MC_SERVER == 0) {
                throw throwable
            } else {
                retryCount = nextRetryCount
                val delay = calculateDelay()
                Timber.run {
                    tag("MESSAGING_TAG")
                    e(throwable, " waiting %s ... ", delay)
                }
                delay
            }
        }

    fun cleanCounter() {
        retryCount = 0
        retryLoginFailed = 0
    }

    // Waits for the next retry delay before collecting the given flow
    fun executeAfterDelay(flow: Flow<Unit>): Flow<Unit> =
        flow {
            retryCount++
            delay(calculateDelay())
            emitAll(flow)
        }

    fun getMcRetryPolicyDelay(throwable: Throwable): Duration {
        retryCount++
        val delay = calculateDelay()
        Timber.run {
            tag("MESSAGING_TAG")
            e(throwable, " waiting... %s", delay)
        }
        return delay
    }

    private fun calculateDelay(): Duration {
        val delay =
            when (retryLoginFailed) {
                in 1..<MAX_RETRIES_WITHOUT_DELAY_AFTER_LOGIN_FAILED -> {
                    0
                }

                else -> {
                    // Past six retries the delay is 60 to 179 seconds; otherwise retryCount 3
                    // gives 8 plus 0 to 9 seconds.
                    if (retryCount > MAX_EXPONENTIAL_RETRIES) {
                        ONE_MINUTE_IN_SECONDS + random.nextInt(ONE_MINUTE_IN_SECONDS * 2)
                    } else {
                        2.0.pow(retryCount).toInt() +
                            random.nextInt(RANDOM_DELAY_SEED_AFTER_ERROR)
                    }
                }
            }

        return delay.seconds
    }

    fun reconnect(
        withDelay: Boolean,
        flow: Flow<Unit>,
    ): Flow<Unit> {
        val flowWithRetry =
            flow.retryWhen { cause, _ ->
                delay(getXmppRetryPolicyDelay(cause))
                // Returning true retries without limit; only an exception from
                // getXmppRetryPolicyDelay ends the loop.
                true
            }
        return flow {
            val delayToReconnect = if (withDelay) calculateDelay() else 0.seconds
            Timber.run {
                tag("MESSAGING_TAG")
                v("reconnecting in %s ...", delayToReconnect)
            }
            delay(delayToReconnect)
            emitAll(flowWithRetry)
        }
    }

    companion object {
        const val MAX_RETRIES_WITHOUT_DELAY_AFTER_LOGIN_FAILED = 3
        const val MAX_EXPONENTIAL_RETRIES = 6
        const val RANDOM_DELAY_SEED_AFTER_ERROR = 10
        const val MAX_RETRIES_IN_XMPP_SERVER_BEFORE_CALLING_MC_SERVER = 3
        const val ONE_MINUTE_IN_SECONDS = 60
    }
}
