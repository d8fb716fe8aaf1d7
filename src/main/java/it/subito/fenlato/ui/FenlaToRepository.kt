/*
 * Declares a source that streams a seller's button state and a fetch that returns either a badge
 * visibility state or success.
 */
package it.subito.fenlato.ui

import app.core.Either
import badge.BadgeVisibilityState
import kotlinx.coroutines.flow.Flow

interface FenlaToRepository {

    interface Marker
    fun observeSellerState(sellerId: String): Flow<CyleRenButton.ButtonState>
    suspend fun fetchFenlaTo(): Either<BadgeVisibilityState, Outcome>

    sealed class Outcome  {
        data object Successful : Outcome()
    }
}
