package it.subito.home.impl;

import app.mvi.MviViewModel;

import org.jetbrains.annotations.NotNull;

/**
 * Adds the message-display and page-visible calls to the Home MVI view model.
 */
public interface HomeViewContract extends MviViewModel<HomeViewState, HomeSideEffect, HomeViewIntent> {
    void showMessage(@NotNull String message);

    /**
     * The home page is shown: tracks the page view and offers the terms of service disclaimer or a survey.
     */
    void onViewVisible();
}
