/*
 * Effects the bank-account form emits as MviEffect values: submit, cancel, return to a navigation
 * destination, or carry an updated Hyperwallet TransferMethod.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import app.mvi.MviEffect
import com.hyperwallet.android.model.transfermethod.TransferMethod

sealed class BankAccountFormAction : MviEffect {
    object Submit : BankAccountFormAction()

    object Cancel : BankAccountFormAction()

    // Resource id of the navigation destination to go back to
    data class NavigateBackToSellerRecap(val destination: Int = 2131364077) : BankAccountFormAction()

    /**
     * Carries the new TransferMethod onward.
     */
    data class UpdateTransferMethod(val transferMethod: TransferMethod) : BankAccountFormAction()
}
