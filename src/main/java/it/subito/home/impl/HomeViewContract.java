package it.subito.home.impl;

import app.mvi.MviViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * Adds a single message-display call to the Home MVI view model.
 */
public interface HomeViewContract extends MviViewModel<HomeViewState, HomeSideEffect, HomeViewIntent> {
    void showMessage(@NotNull String message);
}
