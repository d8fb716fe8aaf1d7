/*
 * Lists the three display modes of the seller KYC step one screen.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

enum class SellerKYCStepOneUiState {
    Loading,
    Content,
    Error
}
