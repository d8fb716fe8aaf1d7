package it.subito.fenlato.impl.list;

import app.mvi.MviViewModel;

/**
 * MVI view model typed by the sellers view state, action and view intent.
 */
public interface FenlaToPresenter extends MviViewModel<CyleRenViewState, FenlaToAction, FenlaToViewIntent> {
}
