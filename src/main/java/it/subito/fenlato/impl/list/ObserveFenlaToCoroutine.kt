/*
 * Left emits the error effect without changing state; Right publishes its row list as a Result
 * view state.
 */
package it.subito.fenlato.impl.list

import app.core.Either
import badge.BadgeVisibilityState

internal fun FenlaToModelImpl.observeFenlaTo(
    result: Either<BadgeVisibilityState.DisplayState, List<CyleRenViewState>>
) {
    when (result) {
        is Either.Left -> emitSideEffect(errorSideEffect)
        is Either.Right -> updateViewState(FenlaToViewState.Result(result.value))
    }
}
