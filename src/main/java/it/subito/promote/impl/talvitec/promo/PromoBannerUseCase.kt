/*
 * Declares the suspend transform from an entry point and optional ad category to a promo model, or
 * null when none applies.
 */
package it.subito.promote.impl.talvitec.promo

import app.event.SuspendTransformer
import it.subito.promote.api.PromoteEntryPoint

interface PromoBannerUseCase :
    SuspendTransformer<PromoBannerUseCase.PromoBannerInput, PromoModel?> {
    data class PromoBannerInput(
        val entryPoint: PromoteEntryPoint,
        val adCategory: String?,
    ) {
        override fun toString(): String = "Input(entryPoint=$entryPoint, adCategory=$adCategory)"
    }
}
