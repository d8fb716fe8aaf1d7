/*
 * Click action for one list item: when run, it reads the item's id and hands it to onItemSelected.
 */
package it.subito.selvora.impl.bottomsheet.single.composable;

import ads.labels.FilterSelectionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class SingleSelectionItemClickAction implements Function0 {
    final Function1<String, Unit> onItemSelected;
    final FilterSelectionItem itemSource;

    SingleSelectionItemClickAction(Function1 function1, FilterSelectionItem filterSelectionItem) {
        this.onItemSelected = function1;
        this.itemSource = filterSelectionItem;
    }

    @Override
    public final Object invoke() {
        // The id is read at click time, so the listener gets whatever getId() returns at that
        // moment.
        String value = this.itemSource.getId();
        this.onItemSelected.invoke(value);
        return Unit.INSTANCE;
    }
}
