/*
 * Dialog state: the name field, empty by default, and whether a save is in progress.
 */
package it.subito.userdata.impl.publicname

import app.mvi.ViewState2
import it.subito.userdata.impl.NameViewState

data class UserPublicNameDialogViewState(
    val name: NameViewState = NameViewState(""),
    val loading: Boolean = false
) : ViewState2
