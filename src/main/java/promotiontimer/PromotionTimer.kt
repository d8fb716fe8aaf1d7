package promotiontimer

import app.promo.Promotion
import app.promo.PromotionTimerTick
import kotlinx.coroutines.flow.Flow

/**
 * Counts down to a promotion's end date, one tick at a time.
 */
interface PromotionTimer {
    fun start(promotion: Promotion): Flow<PromotionTimerTick>
}
