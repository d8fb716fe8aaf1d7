/*
 * Binds the main screen's MVI view model to its state, action and intent types.
 */
package it.subito.main.impl;

import app.mvi.MviViewModel;

public interface MainView extends MviViewModel<MainViewState, MainAction, MainViewIntent> {
}
