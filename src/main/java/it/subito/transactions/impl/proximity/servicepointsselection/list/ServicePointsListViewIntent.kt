/*
 * Actions the list view reports: tapping a service point, which carries it, or tapping the
 * onboarding, reboarding or locate buttons.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.list

import app.mvi.ViewIntent
import it.subito.transactions.api.common.domain.ServicePoint

internal sealed class ServicePointsListViewIntent : ViewIntent {
    data class ListElementClick(val servicePoint: ServicePoint) : ServicePointsListViewIntent()
    object OnboardingButtonClick: ServicePointsListViewIntent()
    object ReboardingButtonClick: ServicePointsListViewIntent()
    object LocateButtonClick: ServicePointsListViewIntent()
}
