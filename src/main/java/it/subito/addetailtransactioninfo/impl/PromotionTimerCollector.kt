package it.subito.addetailtransactioninfo.impl

import app.promo.PromotionTimerTick
import app.ui.components.CountdownTimer

internal class PromotionTimerCollector(
    private val impl: LandeToModelImpl
) {
    /**
     * Each tick replaces only the countdown, keeping every other field of the current view state
     * unchanged.
     */
    operator fun invoke(tick: PromotionTimerTick) {
        impl.publishViewState(
            impl.viewState.copy(
                countdownTimer = CountdownTimer(
                    daysRemaining = tick.days,
                    hoursRemaining = tick.hours,
                    minutesRemaining = tick.minutes,
                    secondsRemaining = tick.seconds
                )
            )
        )
    }
}
