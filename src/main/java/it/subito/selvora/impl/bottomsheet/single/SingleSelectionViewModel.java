/*
 * Fixes MviViewModel to the single-selection view state, intent and view-intent types.
 */
package it.subito.selvora.impl.bottomsheet.single;

import app.mvi.MviViewModel;

public interface SingleSelectionViewModel
		extends MviViewModel<SingleSelectionViewState, SingleSelectionIntent, SingleSelectionViewIntent> { }
