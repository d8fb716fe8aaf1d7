/*
 * User actions the public-name dialog sends to its model: save, cancel, or edited name text.
 */
package it.subito.userdata.impl.publicname

import app.mvi.ViewIntent

sealed class UserPublicNameDialogViewIntent : ViewIntent {
    object OnSaveClick: UserPublicNameDialogViewIntent()
    object OnCancelClick: UserPublicNameDialogViewIntent()
    data class NameChanged(val newValue: String) : UserPublicNameDialogViewIntent()
}
