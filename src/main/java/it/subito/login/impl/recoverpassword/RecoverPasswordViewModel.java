/*
 * View-model contract for the recover-password screen binding its view state, effects and intents.
 */
package it.subito.login.impl.recoverpassword;

import app.mvi.MviViewModel;

public interface RecoverPasswordViewModel
        extends MviViewModel<RecoverPasswordViewState, RecoverPasswordUiState, RecoverPasswordViewIntent> {}
