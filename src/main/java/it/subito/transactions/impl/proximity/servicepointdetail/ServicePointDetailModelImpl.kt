/*
 * Presenter for the service-point detail screen. It starts an MviModelImpl whose state is built
 * from the given service point, and maps each consumed view intent to exactly one side effect.
 * Only the selection intent also sends a tracking event before returning the point to the cart.
 * That event is filled from the delegated IntegrationState.
 */
package it.subito.transactions.impl.proximity.servicepointdetail

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.event.OneShotValue
import app.integration.IntegrationState
import app.mvi.MviModelImpl
import app.mvi.MviViewModel
import app.servicepoint.ServicePointDetailPresenter
import app.servicepoint.ServicePointViewState
import app.transactions.mapping.tagTransactionType
import app.tracking.event.Tracker2
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.proximity.tracking.ServicePointTrackingSource
import shipment.tracking.events.ServicePointConfirmationClickEvent

/**
 * The private constructor receives the model so the same instance serves both as the MviViewModel
 * delegate and as the target of emitSideEffect.
 */
class ServicePointDetailModelImpl private constructor(
    integrationScope: IntegrationState,
    private val servicePoint: ServicePoint,
    private val tracker: Tracker2,
    private val model: MviModelImpl<ServicePointViewState, ServicePointDetailSideEffect, ServicePointDetailViewIntent>,
) : IntegrationState by integrationScope,
    ViewModel(),
    ServicePointDetailPresenter,
    MviViewModel<ServicePointViewState, ServicePointDetailSideEffect, ServicePointDetailViewIntent> by model {

    constructor(integrationScope: IntegrationState, servicePoint: ServicePoint, tracker: Tracker2) :
        this(integrationScope, servicePoint, tracker, MviModelImpl(ServicePointViewState(servicePoint), false))

    override val viewIntentObserver: Observer<OneShotValue<ServicePointDetailViewIntent>> =
        Observer { viewIntent -> handleIntent(viewIntent) }

    private fun handleIntent(viewIntent: OneShotValue<ServicePointDetailViewIntent>) {
        // When consume yields null, nothing happens.
        when (viewIntent.consume()) {
            ServicePointDetailViewIntent.OnBackButtonClick -> {
                model.emitSideEffect(ServicePointDetailSideEffect.Back)
            }
            ServicePointDetailViewIntent.OnServicePointSelectedButtonClick -> {
                // subtitle, message and kind come from the IntegrationState delegate. The tracking
                // source is always List.
                val event = ServicePointConfirmationClickEvent(
                    otherUserId = subtitle,
                    itemId = message,
                    trackingSource = ServicePointTrackingSource.List
                )
                // Tagging happens before track, so the transaction type is applied before the
                // event is sent.
                event.tagTransactionType(kind)
                tracker.track(event)
                // Emitted after tracking, so the event is sent even though navigation follows at
                // once.
                model.emitSideEffect(ServicePointDetailSideEffect.ReturnToCart(servicePoint))
            }
            ServicePointDetailViewIntent.OnToolbarButtonClick -> {
                model.emitSideEffect(ServicePointDetailSideEffect.Finish)
            }
            null -> {
                Unit
            }
        }
    }
}
