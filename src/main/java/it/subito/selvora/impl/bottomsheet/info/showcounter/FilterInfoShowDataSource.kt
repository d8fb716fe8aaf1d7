/*
 * Declares suspend storage, keyed by filter URI, for when a filter's info was last shown and how
 * often, returning failures as Either.Left.
 */
package it.subito.selvora.impl.bottomsheet.info.showcounter

import app.core.Either

interface FilterInfoShowDataSource {
    suspend fun updateLastFilterInfoShownTimestamp(
        filterUri: String,
        timestamp: Long,
        newCounter: Int,
    ): Either<Throwable, Unit>

    suspend fun getFilterInfoShownCounter(filterUri: String): Either<Throwable, Int>
    suspend fun getLastFilterInfoShownData(filterUri: String): Either<Throwable, LastFilterInfoShown>

    /**
     * Timestamp and display counter read together for one filter URI.
     */
    data class LastFilterInfoShown(
        val timestamp: Long,
        val displayCounter: Int,
    )
}
