package it.subito.adin.impl.renbeto.steptwo;

import app.mvi.MviViewModel;

/**
 * This ties the step two view state, its side effects and the view intent into one MVI view model.
 */
public interface QuasaRenTwoView extends MviViewModel<QuasaRenTwoViewState, QuasaRenTwoSideEffect, QuasaRenTwoViewIntent> {}
