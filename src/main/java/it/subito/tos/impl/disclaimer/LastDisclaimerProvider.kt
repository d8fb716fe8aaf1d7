package it.subito.tos.impl.disclaimer

import app.core.Either
import app.outcome.TosType

/**
 * Custom provider to provide the last disclaimer timestamp per [TosType]
 */
interface LastDisclaimerProvider {
    /**
     * Stored per user and ToS type; Left when none is available (NeverShown) or it can't be read.
     */
    suspend fun getLastDisclaimerShownTimestamp(userId: String, tosType: TosType): Either<DisclaimerState, LastDisclaimerShown>

    suspend fun setDisclaimerShownTimestamp(
        userId: String,
        tosType: TosType,
        timestampMillis: Long
    )
}
