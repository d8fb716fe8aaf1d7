/*
 * Side effects the list view model sends its view, one per view intent; only the element click
 * carries data, the clicked service point.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list

import app.mvi.MviEffect
import it.subito.transactions.api.common.domain.ServicePoint

internal sealed class ServicePointsListSideEffect : MviEffect {
    data class ShareListElementClick(val servicePoint: ServicePoint) : ServicePointsListSideEffect()
    object OnboardingButton : ServicePointsListSideEffect()
    object ReboardingButton : ServicePointsListSideEffect()
    object LocateButton : ServicePointsListSideEffect()
}
