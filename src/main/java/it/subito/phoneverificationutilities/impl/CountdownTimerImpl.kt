/*
 * Exposes an Android CountDownTimer as a cold Flow of remaining milliseconds. Each collection
 * builds and starts its own timer, and each tick is pushed into the flow's channel. The flow
 * completes when the timer finishes, and cancelling the collector cancels the timer.
 */
package it.subito.phoneverificationutilities.impl

import android.os.CountDownTimer
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.lookup.FlowLookup

class CountdownTimerImpl : FlowLookup {
    override fun observeTotal(
        durationMillisecond: Long,
        countDownInterval: Long
    ): Flow<Long> = callbackFlow {
        val timer = CountdownTickTimer(
            durationMillis = durationMillisecond,
            countDownInterval = countDownInterval,
            channel = this
        ).start()

        // Suspends the producer until onFinish closes the channel or the collector cancels;
        // without it callbackFlow would end immediately, and the cancel stops further ticks.
        awaitClose { timer.cancel() }
    }

    /**
     * Implementation of [CountDownTimer], which sends each [onTick] value
     * to a [ProducerScope] and closes its channel on [onFinish].
     */
    class CountdownTickTimer(
        durationMillis: Long,
        countDownInterval: Long,
        private val channel: ProducerScope<Long>
    ) : CountDownTimer(durationMillis, countDownInterval) {

        override fun onFinish() {
            channel.channel.close()
        }

        override fun onTick(millisUntilFinished: Long) {
            // trySendBlocking waits on the timer's callback thread until the collector has room
            // for the value, rather than dropping ticks.
            channel.trySendBlocking(millisUntilFinished)
        }
    }
}
