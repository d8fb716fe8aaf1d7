/*
 * Maps MVI business-logic states to view states, selected by the function code given at
 * construction. Code 0 copies the vertical into a ComplaintSentUIState. Any other code copies the
 * shipment-carrier fields into a ShipmentCarriersComposableUIState. The same object also creates a
 * new k_2 on each a() call and forwards a remote-config fetch response to FirebaseRemoteConfig.e.
 */
package app.complaint.sent

import com.criteo.publisher.k_2
import com.criteo.publisher.m0_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableBusinessLogicState
import it.subito.adinshipment.impl.composable.carriers.ShipmentCarriersComposableUIState
import it.subito.mviarchitecture.api.MVIIntent
import it.subito.mviarchitecture.api.MVIMapper
import it.subito.mviarchitecture.api.MVIViewState

class FactoryRouter(private val function: Int) : MVIMapper, m0_2.a_2<Any>, SuccessContinuation<ConfigFetchHandler.FetchResponse, Any?> {
    override fun a(): Any = k_2()
    override fun map(businessLogicState: MVIIntent): MVIViewState = when (function) {
        // The state must be a ComplaintSentBusinessLogicState, or the cast throws.
        0 -> ComplaintSentUIState((businessLogicState as ComplaintSentBusinessLogicState).vertical)
        else -> {
            val input = businessLogicState as ShipmentCarriersComposableBusinessLogicState
            // hasMultipleCarriers is derived rather than copied: two carriers give true, while one
            // or none give false.
            ShipmentCarriersComposableUIState(
                labels = input.labels,
                selectedIndex = input.selectedIndex,
                title = input.title,
                description = input.description,
                carriers = input.carriers,
                hasMultipleCarriers = input.carriers.size > 1
            )
        }
    }

    override fun then(response: ConfigFetchHandler.FetchResponse): Task<Any?> = FirebaseRemoteConfig.e(response)
}
