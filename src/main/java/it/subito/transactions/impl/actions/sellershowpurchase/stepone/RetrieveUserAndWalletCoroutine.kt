/*
 * Loads the payout account and wallet type for seller KYC step one and turns the result into view
 * state. A failure on either load ends the function with an Error state. The one exception is a
 * missing payout account, which shows Content instead. When both loads succeed, the data is
 * stored. The next step then depends on whether verification is already in progress.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import androidx.lifecycle.viewModelScope
import app.core.Either
import app.mvi.viewState
import it.subito.transactions.api.common.exceptions.TransactionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.retrieveUserAndWalletCoroutine(impl: SellerKYCStepOneModelImpl) {
    // Payout account and wallet are requested concurrently; the account result is handled first.
    val accountDataDeferred = async { impl.loadPaymentInfo() }
    val walletTypeDeferred = async { impl.loadWalletType() }

    // The account result is awaited first, so a failed account load returns before the wallet
    // result is read, and a wallet error is never shown in that case.
    val accountData = when (val res = accountDataDeferred.await()) {
        is Either.Right -> res.value
        is Either.Left -> {
            // A missing payout account is not an error: the page shows its content.
            if (res.value is TransactionException.PayoutAccountNotFound) {
                impl.updateViewState(
                    impl.viewState.copy(
                        uiState = SellerKYCStepOneUiState.Content,
                    ),
                )
            } else {
                impl.updateViewState(
                    impl.viewState.copy(
                        uiState = SellerKYCStepOneUiState.Error,
                    ),
                )
            }
            return
        }
    }

    // A wallet failure sets Error even though the account loaded, and the loaded account data is
    // not stored in the view state.
    val walletType = when (val res = walletTypeDeferred.await()) {
        is Either.Right -> res.value
        is Either.Left -> {
            impl.updateViewState(
                impl.viewState.copy(
                    uiState = SellerKYCStepOneUiState.Error,
                ),
            )
            return
        }
    }

    // With verification in progress the page goes straight to Content. Otherwise uiState is left
    // unchanged and the transfer method lookup decides what comes next.
    if (accountData.verificationInProgress) {
        impl.updateViewState(
            impl.viewState.copy(
                accountData = accountData,
                walletType = walletType,
                uiState = SellerKYCStepOneUiState.Content,
            ),
        )
    } else {
        impl.updateViewState(
            impl.viewState.copy(
                accountData = accountData,
                walletType = walletType,
            ),
        )

        // The lookup runs in viewModelScope, not in the receiver scope, so it is not a child of
        // the scope that ran the two loads.
        impl.viewModelScope.launch { impl.retrieveTransferMethod() }
    }
}
