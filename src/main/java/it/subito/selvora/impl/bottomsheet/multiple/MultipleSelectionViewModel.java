/*
 * MVI view model typed on multiple-selection state, events and intents.
 */
package it.subito.selvora.impl.bottomsheet.multiple;

import app.mvi.MviViewModel;

public interface MultipleSelectionViewModel extends MviViewModel<MultipleSelectionViewState, MultipleSelectionEvent, MultipleSelectionViewIntent> {
}
