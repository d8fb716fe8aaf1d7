/*
 * MVI view model contract typed with insert-number state, effect and intent.
 */
package it.subito.phoneverificationwidget.impl.phonenumber;

import app.mvi.MviViewModel;

public interface InsertNumberViewModel extends MviViewModel<InsertNumberViewState, InsertNumberEffect, InsertNumberViewIntent> {
}
