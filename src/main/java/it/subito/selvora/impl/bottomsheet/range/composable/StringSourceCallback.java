/*
 * Turns a selection item into a no-argument action that reports the item's id to the value
 * callback.
 */
package it.subito.selvora.impl.bottomsheet.range.composable;

import ads.labels.FilterSelectionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class StringSourceCallback implements Function0<Unit> {
    final Function1<String, Unit> $onValue;
    final FilterSelectionItem $source;

    StringSourceCallback(Function1 function1, FilterSelectionItem filterSelectionItem) {
        this.$onValue = function1;
        this.$source = filterSelectionItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The id is read when invoke runs, not when the callback is built, so it reflects the
        // item's current id.
        String value = this.$source.getId();
        this.$onValue.invoke(value);
        return Unit.INSTANCE;
    }
}
