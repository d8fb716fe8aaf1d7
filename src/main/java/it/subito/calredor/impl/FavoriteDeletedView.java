package it.subito.calredor.impl;

import app.mvi.MviViewModel;

/**
 * MVI view model tying together the deleted-favourite page state, actions and intents.
 */
public interface FavoriteDeletedView extends MviViewModel<FavoriteDeletedViewState, DeletedPageAction, FavoriteDeletedViewIntent> {

    /** Tracks that the page was opened (from the deep link its intent carries). */
    void trackDeepLinkOpened();
}
