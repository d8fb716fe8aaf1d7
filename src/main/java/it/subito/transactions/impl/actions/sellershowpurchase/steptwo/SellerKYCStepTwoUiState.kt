/*
 * Three screen phases; SellerKYCStepTwoViewState starts in Loading by default.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.steptwo

enum class SellerKYCStepTwoUiState {
    Loading, Content, Error
}
