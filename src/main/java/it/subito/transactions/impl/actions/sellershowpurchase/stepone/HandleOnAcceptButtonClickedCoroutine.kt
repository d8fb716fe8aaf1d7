/*
 * Reports an issue for this checkout flow and transaction, then dismisses the loading dialog and
 * either shows an error bottom sheet on failure or closes the page on success.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

internal suspend fun SellerKYCStepOneModelImpl.handleOnAcceptButtonClicked() {
    val result = offerRepository.reportIssue(checkoutFlow, transactionId)
    result.fold(
        ifLeft = {
            sendSideEffect(SellerKYCStepOneEffect.DismissLoadingDialog)
            sendSideEffect(
                SellerKYCStepOneEffect.ShowErrorBottomSheet(R.string.buyer_state_needs_action_bottomsheet_error_title)
            )
        },
        ifRight = {
            sendSideEffect(SellerKYCStepOneEffect.DismissLoadingDialog)
            sendSideEffect(SellerKYCStepOneEffect.ClosePage)
        }
    )
}
