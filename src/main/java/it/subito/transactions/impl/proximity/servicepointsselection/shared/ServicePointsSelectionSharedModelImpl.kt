package it.subito.transactions.impl.proximity.servicepointsselection.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ServicePointsSelectionSharedModelImpl : ViewModel(), ServicePointsSelectionSharedState {
    /**
     * Rendezvous channel: send suspends until the loop below takes the intent. receiveAsFlow hands
     * each element to a single collector.
     */
    private val intentChannel = Channel<ServicePointsSelectionSharedViewIntent>()
    private val intentFlow = intentChannel.receiveAsFlow()

    /**
     * Also rendezvous: each effect waits until something collects state. With several collectors,
     * each effect reaches only one of them.
     */
    private val stateChannel = Channel<ServicePointsSharedEffect>()
    override val state = stateChannel.receiveAsFlow()

    init {
        // Maps each received view intent to its shared effect
        viewModelScope.launch {
            // The when is an expression over a sealed type, so it must stay exhaustive. A new
            // intent fails to compile until it gets a branch.
            intentFlow.collect { intent ->
                val effect = when (intent) {

                    is ServicePointsSelectionSharedViewIntent.ListElementClickSharedIntent ->
                        ServicePointsSharedEffect.ListElementClickSharedEffect(intent.servicePoint)

                    ServicePointsSelectionSharedViewIntent.OnMapReady ->
                        ServicePointsSharedEffect.MapReadyEffect
                    ServicePointsSelectionSharedViewIntent.OnboardingButtonClickSharedIntent ->
                        ServicePointsSharedEffect.OnboardingButtonClickSharedEffect
                    ServicePointsSelectionSharedViewIntent.ReboardingButtonClickSharedIntent ->
                        ServicePointsSharedEffect.ReboardingButtonClickSharedEffect
                    ServicePointsSelectionSharedViewIntent.LocateButtonClickSharedIntent ->
                        ServicePointsSharedEffect.LocateButtonClickSharedEffect

                    is ServicePointsSelectionSharedViewIntent.SearchInMapButtonClickSharedIntent ->
                        ServicePointsSharedEffect.SearchInMapButtonClickSharedEffect(
                            intent.latitude,
                            intent.longitude
                        )
                    ServicePointsSelectionSharedViewIntent.LocateInMapButtonClickSharedIntent ->
                        ServicePointsSharedEffect.LocateInMapButtonClickSharedEffect

                    ServicePointsSelectionSharedViewIntent.MapDetailClickedSharedIntent ->
                        ServicePointsSharedEffect.MapDetailClickedSharedEffect
                    is ServicePointsSelectionSharedViewIntent.MapMarkerSelectedSharedIntent ->
                        ServicePointsSharedEffect.MapMarkerClickedSharedEffect(intent.servicePoint)

                    ServicePointsSelectionSharedViewIntent.MapMarkerClearedSharedIntent ->
                        ServicePointsSharedEffect.MapMarkerClearedSharedEffect
                    is ServicePointsSelectionSharedViewIntent.MapElementClickSharedIntent ->
                        ServicePointsSharedEffect.MapElementClickedSharedEffect(intent.servicePoint)

                    ServicePointsSelectionSharedViewIntent.OnListReady ->
                        ServicePointsSharedEffect.ListReadyEffect
                    ServicePointsSelectionSharedViewIntent.BackButtonClickSharedIntent ->
                        ServicePointsSharedEffect.BackButtonClickSharedEffect
                }
                // Suspends until state is collected, so later intents wait in intentChannel behind
                // this effect.
                stateChannel.send(effect)
            }
        }
    }

    override fun emitViewIntent(vi: ServicePointsSelectionSharedViewIntent) {
        // Launched so callers never suspend. The pending send lives in viewModelScope and is
        // cancelled with it when the model is cleared.
        viewModelScope.launch {
            intentChannel.send(vi)
        }
    }
}
