/*
 * Declares recording that a filter's info was shown and deciding whether its info dialog may
 * appear.
 */
package it.subito.selvora.impl.bottomsheet.info.showcounter

interface FilterInfoShowRepository {
    suspend fun setLastFilterInfoShownTimestamp(filterUri: String): app.core.Either<ShowCounterStability, Unit>
    suspend fun canShowFilterInfoDialog(filterUri: String): Boolean
}
