/*
 * Declares a suspending transformer that maps an ad and its UI source to an optional promotion.
 */
package app.promotion2

import ads2.Ad
import app.promo.Promotion
import app.event.SuspendTransformer

interface PromotionUseCase : SuspendTransformer<PromotionUseCase.Input, Promotion?> {
    data class Input(val ad: Ad, val promotionUiSource: PromotionUiSource)
}
