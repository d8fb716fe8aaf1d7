/*
 * Defines the one-shot MVI effects for service point selection: close, go back, open a point's
 * detail, open a prefilled search, or hand a chosen point back to the cart.
 */
package it.subito.transactions.impl.proximity.servicepointsselection

import it.subito.transactions.api.common.domain.ServicePoint
import app.mvi.MviEffect

sealed class ServicePointsSelectionEffect : MviEffect {
    data object Close : ServicePointsSelectionEffect()

    data object NavigateBack : ServicePointsSelectionEffect()

    data class NavigateToDetail(val servicePoint: ServicePoint) :
        ServicePointsSelectionEffect()

    data class OpenSearch(val prefilledAddress: String) :
        ServicePointsSelectionEffect()

    data class ReturnToCart(val servicePoint: ServicePoint) : ServicePointsSelectionEffect()
}
