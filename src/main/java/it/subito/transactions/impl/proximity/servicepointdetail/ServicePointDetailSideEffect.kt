/*
 * Effects the detail presenter emits for the fragment: return a chosen point to the cart, pop
 * back, or finish.
 */
package it.subito.transactions.impl.proximity.servicepointdetail

import app.mvi.MviEffect
import it.subito.transactions.api.common.domain.ServicePoint

sealed class ServicePointDetailSideEffect : MviEffect {
    data class ReturnToCart(val servicePoint: ServicePoint) : ServicePointDetailSideEffect()
    object Back : ServicePointDetailSideEffect()
    object Finish : ServicePointDetailSideEffect()
}
