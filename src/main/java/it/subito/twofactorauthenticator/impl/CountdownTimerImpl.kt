/*
 * Wraps an Android CountDownTimer in a Flow that emits the remaining milliseconds on each tick and
 * completes when the timer finishes. Cancelling the collector cancels the timer through
 * awaitClose.
 */
package it.subito.twofactorauthenticator.impl

import android.os.CountDownTimer
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class CountdownTimerImpl : OtpTicker {
    override fun start(durationMillisecond: Long, countDownInterval: Long): Flow<Long> {
            return channelFlow {
                val timer = object : CountDownTimer(durationMillisecond, countDownInterval) {
                    override fun onFinish() {
                        // Closing the channel ends the flow normally, which then runs the
                        // awaitClose block.
                        channel.close()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // If the channel buffer is full, trySendBlocking blocks the calling thread
                        // instead of dropping the tick.
                        trySendBlocking(millisUntilFinished)
                    }
                }.start()
                awaitClose {
                    // Closes the timer when channelFlow completes,
                    // For example due to cancelation coming from upstream.
                    timer.cancel()
                }
            }
    }
}
