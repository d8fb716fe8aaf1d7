/*
 * Runs one of two deferred actions chosen by an integer tag: it either applies a stored Function1
 * to a filter option or asks a saved-searches adapter to delete a search model.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import ads.labels.FilterOptionFiltersRowItem;
import it.subito.savedsearches.impl.SavedAdSearchUIModel;
import it.subito.savedsearches.impl.SavedSearchesAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Shared action class; classId selects which body runs.
public final class DelegatingAction implements Function0 {
    /**
     * 0 selects the filter-option callback, and every other value falls into the delete branch.
     */
    public final int classId;
    public final Object receiver;
    public final Object argument;

    public DelegatingAction(int i, Object obj, Object obj2) {
        this.classId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The casts happen here, so receiver and argument must match the types of the chosen tag.
        // A mismatch appears as ClassCastException when the action is invoked, not when it is
        // built.
        switch (this.classId) {
            case 0:
                ((Function1) this.receiver).invoke((FilterOptionFiltersRowItem) this.argument);
                return Unit.INSTANCE;
            default:
                SavedSearchesAdapter adapter = (SavedSearchesAdapter) this.receiver;
                SavedAdSearchUIModel searchUIModel = (SavedAdSearchUIModel) this.argument;
                // Unlike case 0, this branch returns whatever onDeleteClicked returns instead of
                // Unit.
                return SavedSearchesAdapter.onDeleteClicked(adapter, searchUIModel);
        }
    }
}
