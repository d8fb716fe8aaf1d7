/*
 * Flow collector that routes each emitted town list to the presenter's view: a non-empty list is
 * shown as results, and an empty one brings back the recycler view.
 */
package it.subito.townbottomsheet.impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

final class TownListCollector<T> implements FlowCollector {

    final AutocompleteBottomSheetPresenterImpl owner;

    TownListCollector(AutocompleteBottomSheetPresenterImpl autocompleteBottomSheetPresenterImpl) {
        this.owner = autocompleteBottomSheetPresenterImpl;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Unchecked cast; an emitted value that is not a List throws ClassCastException.
        List autocompleteTownList = (List) value;
        if (!autocompleteTownList.isEmpty()) {
            ((AutocompleteTownBottomSheet) owner.getView()).showResults(autocompleteTownList);
        } else {
            ((AutocompleteTownBottomSheet) owner.getView()).showRecyclerView();
        }
        // Returns Unit at once, so this collector never suspends.
        return Unit.INSTANCE;
    }
}
