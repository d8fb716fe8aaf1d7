/*
 * Receives promotion timer ticks and publishes a copy of the model's current view state. The
 * copy's countdown holds the tick's days, hours, minutes and seconds; all other fields are
 * unchanged.
 */
package it.subito.addetailtransactioninfo.impl

import app.promo.PromotionTimerTick
import app.ui.components.CountdownTimer

internal class PromotionTimerCollector(
    private val impl: LandeToModelImpl
) {
    operator fun invoke(tick: PromotionTimerTick) {
        impl.publishViewState(
            impl.currentViewState.copy(
                countdownTimer = CountdownTimer(
                    tick.days,
                    tick.hours,
                    tick.minutes,
                    tick.seconds
                )
            )
        )
    }
}
