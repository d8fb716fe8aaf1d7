/*
 * Immutable screen state for the bank-account form. It holds the entry point, loading and sheet
 * flags, the IBAN and BIC text with optional errors, an optional snackbar string resource id and
 * an optional bank list.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankaccount

import app.mvi.ViewState2 as MviViewState
import it.subito.transactions.api.common.payment.Bank
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint

data class BankAccountFormViewState(
    val entryPoint: KYCPayoutEntryPoint,
    val loading: Boolean,
    val bottomSheetOpen: Boolean,
    val saveButtonEnabled: Boolean,
    val iban: String,
    val bic: String,
    val ibanError: String?,
    val bicError: String?,
    val editMode: Boolean,
    val snackbarMessage: Int?,
    val banks: List<Bank>?,
) : MviViewState {
    /**
     * Starting state with only the entry point and edit mode chosen: empty IBAN and BIC, no
     * errors, flags off and no banks loaded.
     */
    constructor(
        entryPoint: KYCPayoutEntryPoint,
        editMode: Boolean,
    ) : this(
        entryPoint = entryPoint,
        loading = false,
        bottomSheetOpen = false,
        saveButtonEnabled = false,
        iban = "",
        bic = "",
        ibanError = null,
        bicError = null,
        editMode = editMode,
        snackbarMessage = null,
        banks = null,
    )
}
