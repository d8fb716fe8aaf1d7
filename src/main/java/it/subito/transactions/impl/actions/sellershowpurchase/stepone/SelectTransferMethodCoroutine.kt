/*
 * Sends the chosen transfer method token, together with impl.subtitle, to the payment repository.
 * A failure goes to handleError, and success continues with confirmAvailability.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.stepone

import app.core.Either
import it.subito.transactions.api.common.payment.SelectedTransferMethod

internal suspend fun selectTransferMethodCoroutine(
    impl: SellerKYCStepOneModelImpl,
    token: String,
) {
    when (
        val selectTransferResult = impl.paymentRepository.selectTransferMethod(
            impl.subtitle,
            SelectedTransferMethod(token),
        )
    ) {
        is Either.Left -> impl.handleError(selectTransferResult.value)
        is Either.Right -> impl.confirmAvailability()
    }
}
