/*
 * Binds the MVI view-model contract to the value-list state, side-effect and intent types.
 */
package it.subito.adin.impl.renbeto.steptwo.valuelist;

import app.mvi.MviViewModel;

public interface AdInValueListView
        extends
        MviViewModel<AdinValueListState, AdinValueListSideEffect, AdInValueListViewIntents> {
}
