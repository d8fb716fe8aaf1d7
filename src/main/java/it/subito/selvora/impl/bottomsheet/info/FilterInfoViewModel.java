/*
 * MVI view model typed on filter-info state, side effects and intents.
 */
package it.subito.selvora.impl.bottomsheet.info;

import app.mvi.MviViewModel;

public interface FilterInfoViewModel extends MviViewModel<FilterInfoViewState, FilterInfoSideEffect, FilterInfoViewIntent> {
}
