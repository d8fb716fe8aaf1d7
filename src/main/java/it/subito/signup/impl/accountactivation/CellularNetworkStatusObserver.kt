/*
 * Suspends while forwarding the model's connectivity events to a collector until the flow ends or
 * is cancelled.
 */
package it.subito.signup.impl.accountactivation

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.observeCellularNetworkStatus(
    model: AccountActivationModelImpl,
) {
    model.connectivityStatusHelper.events.collect(CellularNetworkStatusCollector(model))
}
