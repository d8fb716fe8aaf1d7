/*
 * No-argument action that reads the saved search from its UI model when invoked and passes it,
 * with the presenter, to the static tracking method.
 */
package it.subito.savedsearches.impl;

import badge.counter.SavedAdSearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SavedSearchesSaveAction implements Function0 {
    public final SavedSearchesPresenter viewModel;
    public final SavedAdSearchUIModel source;

    public SavedSearchesSaveAction(SavedSearchesPresenter savedSearchesPresenter, SavedAdSearchUIModel savedAdSearchUIModel) {
        this.viewModel = savedSearchesPresenter;
        this.source = savedAdSearchUIModel;
    }

    @Override
    public final Object invoke() {
        // The item is fetched when the action runs, not when the action is built.
        SavedAdSearch model = this.source.getSavedAdSearchItem();
        SavedSearchesPresenter.trackSavedSearch(this.viewModel, model);
        return Unit.INSTANCE;
    }
}
