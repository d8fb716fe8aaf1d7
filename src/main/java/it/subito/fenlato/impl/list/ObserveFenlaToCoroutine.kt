package it.subito.fenlato.impl.list

import app.core.Either

internal fun FenlaToModelImpl.observeFenlaTo(
    result: Either<FenlaToTrackingEvent, List<CyleRenViewState>>
) {
    // The Left value is ignored; every failure emits the same error side effect.
    when (result) {
        is Either.Left -> emitSideEffect(getErrorSideEffect())
        is Either.Right -> updateViewState(FenlaToViewState.Result(result.value))
    }
}
