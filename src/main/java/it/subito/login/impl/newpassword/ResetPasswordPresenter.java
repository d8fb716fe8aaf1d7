/*
 * View-model contract for the reset-password screen covering view state, navigation events and
 * intents, plus a call for when the screen is shown.
 */
package it.subito.login.impl.newpassword;

import app.mvi.MviViewModel;

public interface ResetPasswordPresenter
        extends MviViewModel<ResetPasswordViewState, LoginNavigationEvent, ResetPasswordViewIntent> {
    void onScreenViewed();
}
