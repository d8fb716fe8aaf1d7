/*
 * Defines the closed set of user events the bank account form can emit: objects for events without
 * data, and data classes carrying the typed IBAN, the typed BIC/SWIFT, or a clicked row's BIC.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import app.mvi.ViewIntent

sealed class BankAccountFormViewIntent : ViewIntent {
    object OnToolbarBackClick : BankAccountFormViewIntent()
    object SaveButtonClick : BankAccountFormViewIntent()
    object InfoBicClick : BankAccountFormViewIntent()
    object OnDismissBottomSheet : BankAccountFormViewIntent()
    data class OnBicSwiftChanged(val bicSwift: String) : BankAccountFormViewIntent()
    data class OnIbanChanged(val iban: String) : BankAccountFormViewIntent()
    data class OnRowClick(val bic: String) : BankAccountFormViewIntent()
}
