/*
 * Screen state for phone-number entry: loading, prefix enabling and value (default "+39"), typed
 * number, validity and error flags.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import app.mvi.ViewState2 as ViewState

internal data class InsertNumberViewState(
    val isLoading: Boolean = false,
    val prefixEnabled: Boolean = false,
    val prefix: String = "+39",
    val phoneNumber: String = "",
    val isPhoneNumberValid: Boolean = false,
    val isPhoneInError: Boolean = false,
) : ViewState
