/*
 * Turns a checkbox's Boolean callback into a call of onItemChanged with the stored item, so the
 * receiver learns which item was toggled.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import ads.labels.FilterOptionFiltersRowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemCallbackAdapter implements Function1 {
    public final Function1 $onItemChanged;
    public final FilterOptionFiltersRowItem $item;

    public ItemCallbackAdapter(FilterOptionFiltersRowItem item, Function1 onItemChanged) {
        this.$onItemChanged = onItemChanged;
        this.$item = item;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * The boolean is ignored, so a toggle to true or to false sends the same item.
     */
    public final void invoke(boolean it) {
        this.$onItemChanged.invoke(this.$item);
    }

}
