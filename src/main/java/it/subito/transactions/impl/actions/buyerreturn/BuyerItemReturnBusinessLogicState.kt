package it.subito.transactions.impl.actions.buyerreturn

import app.transactions.domain.ReturnReason
import it.subito.mviarchitecture.api.MVIIntent

/**
 * State that represents the whole business' content.
 *
 * @property reason The selected reason to return the item.
 * @property description The return description.
 * @property descriptionFieldError The error shown when the inserted description is invalid.
 * @property phone The buyer's phone.
 * @property phoneFieldError The error shown when the inserted phone is invalid.
 * @property isPageLoading Boolean that indicates whether the business logic is loading.
 * @property confirmErrorType The error type given to show the Confirm button error.
 * @property isBottomSheetVisible Boolean that indicates whether the main bottom sheet with the reason list is shown.
 */
data class BuyerItemReturnBusinessLogicState(
    val reason: ReturnReason? = null,
    val description: String? = null,
    val descriptionFieldError: String? = null,
    val phone: String? = null,
    val phoneFieldError: String? = null,
    val isPageLoading: Boolean = false,
    val confirmErrorType: ReturnErrorType? = null,
    val isBottomSheetVisible: Boolean = false,
) : MVIIntent
