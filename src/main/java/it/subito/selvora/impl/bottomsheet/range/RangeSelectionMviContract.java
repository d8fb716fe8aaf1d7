/*
 * Binds the MVI view model to range selection's state, result and intent types.
 */
package it.subito.selvora.impl.bottomsheet.range;

import app.mvi.MviViewModel;

public interface RangeSelectionMviContract extends MviViewModel<RangeSelectionViewState, RangeSelectionResult, RangeSelectionViewIntent> {
}
