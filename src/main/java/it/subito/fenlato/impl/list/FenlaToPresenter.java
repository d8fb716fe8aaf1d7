package it.subito.fenlato.impl.list;

import app.mvi.MviViewModel;

/**
 * MVI view model typed by the sellers screen state, action and view intent.
 */
public interface FenlaToPresenter extends MviViewModel<FenlaToViewState, FenlaToAction, FenlaToViewIntent> {
}
