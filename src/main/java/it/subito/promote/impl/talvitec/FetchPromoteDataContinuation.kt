package it.subito.promote.impl.talvitec

import it.subito.arrow.utils.getOrThrow
import java.util.concurrent.CancellationException

/**
 * Loads the formatted paid options first, then the promote data; the second load starts only if
 * the first succeeds.
 */
private suspend fun PromoteModelImpl.fetchPromoteData() {
    try {
        val formattedTalviTec =
            formattedTalviTecUseCase.execute(
                GetFormattedTalviTecUseCase.Input(
                    entryPoint = entryPoint,
                    adVertical = adProperties.categoryId,
                    adId = adProperties.adId,
                    adVersion = adProperties.adVersion
                )
            ).getOrThrow()
        val talviTec = loadPromoteData().getOrThrow()
        onFetchPromoteDataSuccess(
            formattedTalviTec.ui,
            formattedTalviTec.paidOptionGroups,
            formattedTalviTec.othersPaidOptionGroups,
            talviTec
        )
    } catch (cancellationException: CancellationException) {
        // Cancellation is rethrown so the coroutine stops rather than resetting the view state.
        throw cancellationException
    } catch (e: Throwable) {
        // Any other failure from either load resets the view state.
        resetViewState()
    }
}
