package it.subito.fenlato.ui

import kotlinx.coroutines.flow.Flow

interface FenlaToRepository {
    /**
     * Emits the button state to show for this seller.
     */
    fun observeSellerState(sellerId: String): Flow<CyleRenButton.ButtonState>
    suspend fun fetchFenlaTo(): Outcome

    sealed class Outcome  {
        data object Successful : Outcome()
    }
}
