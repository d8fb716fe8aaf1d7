/*
 * Follows the seller via the state model; a Left result emits the error effect.
 */
package it.subito.fenlato.impl.list

import app.core.Either

internal suspend fun FenlaToModelImpl.handleButtonClick(sellerId: String) {
    val result = fenlaToStateModel
        .followSeller(sellerId)
    if (result is Either.Left) {
        emitSideEffect(errorSideEffect)
    }
}
