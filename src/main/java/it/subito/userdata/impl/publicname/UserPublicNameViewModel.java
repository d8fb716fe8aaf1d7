/*
 * Binds the MVI view model contract to the public-name dialog's view state, side effect and intent
 * types, adding no members.
 */
package it.subito.userdata.impl.publicname;

import app.mvi.MviViewModel;

public interface UserPublicNameViewModel extends MviViewModel<UserPublicNameDialogViewState, UserPublicNameDialogSideEffect, UserPublicNameDialogViewIntent> {
}
