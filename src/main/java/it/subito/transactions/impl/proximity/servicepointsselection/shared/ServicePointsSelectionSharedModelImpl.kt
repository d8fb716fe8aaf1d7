/*
 * Relays view intents from the service points selection screens into one stream of shared effects.
 * sendIntent launches a coroutine that sends the intent into a rendezvous channel. A single
 * collector started in init maps each intent to an effect and sends it into a second rendezvous
 * channel, which getState exposes as a flow. Because neither channel has a buffer, the collector
 * suspends until each effect is received, and later intents wait behind it. All coroutines run in
 * viewModelScope, so they stop when the ViewModel is cleared.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ServicePointsSelectionSharedModelImpl : ViewModel(), ServicePointsSelectionSharedState {
    private val intentChannel = Channel<ServicePointsSelectionSharedViewIntent>()
    private val intentFlow = intentChannel.receiveAsFlow()

    /**
     * This channel carries effects, not view states. Through receiveAsFlow each effect goes to
     * only one collector, so several subscribers to getState would split the effects between them.
     */
    private val stateChannel = Channel<ServicePointsSharedEffect>()
    private val effects = stateChannel.receiveAsFlow()

    override fun getState(): Flow<ServicePointsSharedEffect> = effects

    init {
        // Maps each received view intent to its shared effect
        viewModelScope.launch {
            // The when covers every intent subtype without an else branch, so adding a subtype to
            // the sealed class forces a new mapping here.
            intentFlow.collect { intent ->
                val effect = when (intent) {

                    is ServicePointsSelectionSharedViewIntent.ListElementClickSharedIntent ->
                        ServicePointsSharedEffect.ListElementClickSharedEffect(intent.servicePoint)

                    ServicePointsSelectionSharedViewIntent.OnMapReady ->
                        ServicePointsSharedEffect.MapLoadedSharedEffect
                    ServicePointsSelectionSharedViewIntent.OnboardingButtonClickSharedIntent ->
                        ServicePointsSharedEffect.LocationPermissionSharedEffect
                    ServicePointsSelectionSharedViewIntent.ReboardingButtonClickSharedIntent ->
                        ServicePointsSharedEffect.ReboardingButtonClickSharedEffect
                    ServicePointsSelectionSharedViewIntent.LocateButtonClickSharedIntent ->
                        ServicePointsSharedEffect.LocationRequestSharedEffect

                    is ServicePointsSelectionSharedViewIntent.SearchInMapButtonClickSharedIntent ->
                        ServicePointsSharedEffect.SearchInMapButtonClickSharedEffect(
                            intent.latitude,
                            intent.longitude
                        )
                    // The list and map locate intents both yield LocationRequestSharedEffect, so
                    // subscribers cannot tell which one was sent.
                    ServicePointsSelectionSharedViewIntent.LocateInMapButtonClickSharedIntent ->
                        ServicePointsSharedEffect.LocationRequestSharedEffect

                    ServicePointsSelectionSharedViewIntent.MapDetailClickedSharedIntent ->
                        ServicePointsSharedEffect.MapDetailClickedSharedEffect
                    is ServicePointsSelectionSharedViewIntent.MapMarkerSelectedSharedIntent ->
                        ServicePointsSharedEffect.MapMarkerSelectedSharedEffect(intent.servicePoint)

                    ServicePointsSelectionSharedViewIntent.MapMarkerClearedSharedIntent ->
                        ServicePointsSharedEffect.MapMarkerClearedSharedEffect
                    is ServicePointsSelectionSharedViewIntent.MapElementClickSharedIntent ->
                        ServicePointsSharedEffect.MapElementClickSharedEffect(intent.servicePoint)

                    ServicePointsSelectionSharedViewIntent.OnListReady ->
                        ServicePointsSharedEffect.ListShownSharedEffect
                    ServicePointsSelectionSharedViewIntent.BackButtonClickSharedIntent ->
                        ServicePointsSharedEffect.CloseSharedEffect
                }
                // This suspends until a collector of getState takes the effect. No effect is
                // dropped, but new intents wait in their pending sendIntent coroutines in the
                // meantime.
                stateChannel.send(effect)
            }
        }
    }

    override fun sendIntent(vi: ServicePointsSelectionSharedViewIntent) {
        // Launching lets the caller return at once, even though the send suspends until the
        // collector in init takes the intent.
        viewModelScope.launch {
            intentChannel.send(vi)
        }
    }
}
