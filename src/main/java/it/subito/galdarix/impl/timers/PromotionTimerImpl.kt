/*
 * Turns a promotion's end date into a cold flow of countdown ticks split into days, hours, minutes
 * and seconds. The remaining time is measured against the injected clock once, when start is
 * called, not when the flow is collected. Each collection then emits a tick every 200 ms, counting
 * elapsed time by adding the interval rather than rereading the clock. Collection stops once the
 * remaining time would fall below zero.
 */
package it.subito.galdarix.impl.timers

import app.injection.CurrentTimeProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.promo.Promotion
import app.promo.PromotionTimerTick
import promotiontimer.PromotionTimer

class PromotionTimerImpl(
    private val timeMillisProvider: CurrentTimeProvider,
) : PromotionTimer {

    override fun start(promotion: Promotion): Flow<PromotionTimerTick> {
        val endTimeMillis = try {
            // The pattern has no zone, so SimpleDateFormat reads the date in the device's default
            // time zone.
            promotion.endDate?.let { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).parse(it)?.time } ?: Long.MIN_VALUE
        } catch (e: ParseException) {
            // An unparseable date gets the same expired marker as a missing one.
            Long.MIN_VALUE
        }

        // A missing end date counts as already expired; subtracting from Long.MIN_VALUE would overflow
        val initialMillis = if (endTimeMillis == Long.MIN_VALUE) Long.MIN_VALUE else endTimeMillis - timeMillisProvider.get()
        return flow {
            // Declared inside the flow block, so each collection of the returned flow counts from zero.
            var currentTimeMillis = 0L
            // Emit the remaining time every 200 millis
            val tickInterval = 200L

            // With Long.MIN_VALUE or any past end date, 0 <= initialMillis is false and nothing is
            // emitted; an end exactly now emits a single all-zero tick.
            while (currentTimeMillis <= initialMillis) {
                val remainingTimeMillis = initialMillis - currentTimeMillis
                emit(
                    PromotionTimerTick(
                        TimeUnit.MILLISECONDS.toDays(remainingTimeMillis).toInt(),
                        (TimeUnit.MILLISECONDS.toHours(remainingTimeMillis) % 24).toInt(),
                        (TimeUnit.MILLISECONDS.toMinutes(remainingTimeMillis) % 60).toInt(),
                        (TimeUnit.MILLISECONDS.toSeconds(remainingTimeMillis) % 60).toInt(),
                    )
                )
                currentTimeMillis += tickInterval
                kotlinx.coroutines.delay(tickInterval)
            }
        }
    }
}
