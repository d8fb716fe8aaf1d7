/*
 * Turns each connectivity helper event into a cellular network status update on the model.
 */
package it.subito.signup.impl.accountactivation

import it.subito.signup.impl.accountactivation.helper.ActivationHelperEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CellularNetworkStatusCollector(
    private val model: AccountActivationModelImpl
) : FlowCollector<ActivationHelperEvent> {

    /**
     * Only a Dismissed event passes true; every other event kind passes false.
     */
    override suspend fun emit(value: ActivationHelperEvent) {
        model.updateCellularNetworkStatus(
            dismissed = when (value) {
                is ActivationHelperEvent.Dismissed -> true
                else -> false
            }
        )
    }
}
