/*
 * MVI view model contract that binds the disclaimer's state, effect and intent types.
 */
package it.subito.tos.impl.disclaimer;

import app.mvi.MviViewModel;

public interface ToSDisclaimerViewModel extends MviViewModel<ToSDisclaimerState, ToSDisclaimerEffect, ToSDisclaimerViewIntents> {
}
