/*
 * MVI view model contract typed with prefix list state, side effects and intents.
 */
package it.subito.phoneverificationwidget.impl.phonenumber.prefix;

import app.mvi.MviViewModel;

public interface PrefixesListViewModel extends MviViewModel<PrefixesListState, PrefixSideEffect, PrefixesListViewIntents> {
}
