/*
 * Binds the generic MVI view-model contract to the activation state, action and view-intent types.
 */
package it.subito.signup.impl.accountactivation;

import app.mvi.MviViewModel;

public interface AccountActivationViewModel
        extends MviViewModel<AccountActivationState, ActivationAction, AccountActivationViewIntent> {
}
