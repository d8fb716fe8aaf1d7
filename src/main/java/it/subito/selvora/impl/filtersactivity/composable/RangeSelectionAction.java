/*
 * Binds one filter option to a select callback as a no-argument action. Invoking it calls the
 * callback with the stored option and returns Unit, whatever the callback returns.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import ads.labels.FilterOptionFiltersRowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RangeSelectionAction implements Function0 {
    public final FilterOptionFiltersRowItem $item;
    public final Function1 $onSelect;

    public RangeSelectionAction(FilterOptionFiltersRowItem filterOptionFiltersRowItem, Function1 function1) {
        this.$onSelect = function1;
        this.$item = filterOptionFiltersRowItem;
    }

    @Override
    public final Object invoke() {
        this.$onSelect.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
