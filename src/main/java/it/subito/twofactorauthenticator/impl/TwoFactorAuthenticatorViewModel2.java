/*
 * MVI view model typed with the two-factor view state, UiEvent and view intent types.
 */
package it.subito.twofactorauthenticator.impl;

import app.mvi.MviViewModel;

public interface TwoFactorAuthenticatorViewModel2 extends MviViewModel<TwoFactorAuthenticatorViewState, UiEvent, TwoFactorAuthenticatorViewIntent> {
}
