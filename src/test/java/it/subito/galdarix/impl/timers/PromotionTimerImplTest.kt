package it.subito.galdarix.impl.timers

import app.injection.CurrentTimeProvider
import app.promo.PromoContent
import app.promo.Promotion
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Viewing an ad (job 14): the promotion banner's countdown counts down to the promotion's end date in days, hours,
 * minutes and seconds; an ended promotion, or one without an end date, shows no countdown.
 */
class PromotionTimerImplTest {

    private fun promotionEnding(endDate: String?) =
        Promotion("summer", null, endDate, PromoContent(null, "Free shipping", ""), emptyList(), emptyList())

    private fun inMillis(millis: Long) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).format(System.currentTimeMillis() + millis)

    @Test
    fun countsDownToTheEndDate() = runBlocking {
        // 1 day, 1 hour, 1 minute and 1.5 seconds ahead
        val tick = PromotionTimerImpl(CurrentTimeProvider()).start(promotionEnding(inMillis(90_062_000))).first()
        assertEquals(listOf(1, 1, 1), listOf(tick.days, tick.hours, tick.minutes))
    }

    @Test
    fun anEndedOrUndatedPromotionHasNoCountdown() = runBlocking {
        val timer = PromotionTimerImpl(CurrentTimeProvider())
        assertEquals(0, timer.start(promotionEnding(inMillis(-60_000))).toList().size)
        assertEquals(0, timer.start(promotionEnding(null)).toList().size)
    }
}
