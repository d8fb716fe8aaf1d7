/*
 * Inputs the return form sends to its model. They cover picking a reason and opening or dismissing
 * the reason sheet, clicks on the toolbar, confirm and error-dialog buttons, and text changes to
 * the description and phone, each carrying its new value.
 */
package it.subito.transactions.impl.actions.buyerreturn

import app.transactions.domain.ReturnReason
import it.subito.mviarchitecture.api.MVISideEffect

/**
 * Interface for possible emissions from the view.
 */
sealed interface BuyerItemReturnViewIntent : MVISideEffect {
    data class OnReasonOptionClick(val reason: ReturnReason) : BuyerItemReturnViewIntent
    data object OnToolbarButtonClick : BuyerItemReturnViewIntent
    data object OnConfirmButtonClick : BuyerItemReturnViewIntent
    data object OnReasonFieldClick : BuyerItemReturnViewIntent
    data object OnReasonBottomSheetDismissed : BuyerItemReturnViewIntent
    data object OnErrorDialogButtonClick : BuyerItemReturnViewIntent
    data class OnDescriptionChanged(val value: String) : BuyerItemReturnViewIntent
    data class OnPhoneChanged(val value: String) : BuyerItemReturnViewIntent
}
