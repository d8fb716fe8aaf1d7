/*
 * Lists the user actions that InsertNumberModelImpl.handleIntent handles, one when branch per
 * subclass; only the text change and the picker result carry data.
 */
package it.subito.phoneverificationwidget.impl.phonenumber

import app.mvi.ViewIntent

internal sealed class InsertNumberViewIntent : ViewIntent {

    data class PhoneNumberChanged(val phoneNumber: String): InsertNumberViewIntent()
    data object ConfirmClick : InsertNumberViewIntent()

    data object CloseClick : InsertNumberViewIntent()

    data object OnPrefixClick : InsertNumberViewIntent()

    data class OnValuePickerResult(val prefix: String) : InsertNumberViewIntent()
}
