/*
 * Click callback that hands the captured item's label to onSelected each time it is invoked; the
 * handler receives the label string, not any other field of the item.
 */
package it.subito.selvora.impl.bottomsheet.multiple.composable;

import ads.labels.FilterSelectionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class MultipleSelectionChangeLambda implements Function0 {
    final Function1<String, Unit> onSelected;
    final FilterSelectionItem source;

    MultipleSelectionChangeLambda(Function1 onSelected, FilterSelectionItem filterSelectionItem) {
        this.onSelected = onSelected;
        this.source = filterSelectionItem;
    }

    @Override
    public final Object invoke() {
        String id = source.getLabel();
        onSelected.invoke(id);

        return Unit.INSTANCE;
    }
}
