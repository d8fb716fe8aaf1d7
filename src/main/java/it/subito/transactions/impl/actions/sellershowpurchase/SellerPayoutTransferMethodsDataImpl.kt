/*
 * Creates the default saved-state values for the payout transfer-method flow: the messaging entry
 * point, create mode, no selected or previous method, and empty IBAN, BIC/SWIFT and PayPal email
 * fields.
 */
package it.subito.transactions.impl.actions.sellershowpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import it.subito.transactions.impl.payment.domain.KYCPayoutEntryPoint
import it.subito.transactions.impl.payment.domain.KYCPayoutMode

internal data class SellerPayoutTransferMethodsDataImpl(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    init {
        SavedStateValue(savedStateHandle, "entry_point_state_key", KYCPayoutEntryPoint.MESSAGING)
        SavedStateValue(savedStateHandle, "entry_mode_state_key", KYCPayoutMode.Create)
        SavedStateValue(savedStateHandle, "selected_transfer_method_state_key", SelectedTransferMethod.None)
        SavedStateValue(savedStateHandle, "selected_iban_state_key", "")
        SavedStateValue(savedStateHandle, "selected_bic_swift_state_key", "")
        SavedStateValue(savedStateHandle, "selected_paypal_email_state_key", "")
        SavedStateValue(
            savedStateHandle,
            "previous_transfer_method_state_key",
            SelectedTransferMethod.None
        )
    }
}
