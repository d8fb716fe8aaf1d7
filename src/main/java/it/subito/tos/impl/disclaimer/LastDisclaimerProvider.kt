package it.subito.tos.impl.disclaimer

import app.outcome.TosType

/**
 * Custom provider to provide the last disclaimer timestamp per [TosType]
 */
interface LastDisclaimerProvider {
    /**
     * Stored per user and ToS type; null means no timestamp is available.
     */
    suspend fun getLastDisclaimerShownTimestamp(userId: String, tosType: TosType): Long?

    suspend fun setDisclaimerShownTimestamp(
        userId: String,
        tosType: TosType,
        timestampMillis: Long
    )
}
