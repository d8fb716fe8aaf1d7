/*
 * Side effects of the public-name dialog: a cancel, or a close with an optional name.
 */
package it.subito.userdata.impl.publicname

import app.mvi.MviEffect

sealed class UserPublicNameDialogSideEffect : MviEffect {
    object Cancelled : UserPublicNameDialogSideEffect()
    data class CloseDialog(val name: String?) : UserPublicNameDialogSideEffect()
}
