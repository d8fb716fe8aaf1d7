/*
 * Click action for one order-by row. When invoked it reads the order-by key from the captured item
 * and passes that string to the selection callback.
 */
package it.subito.search.impl.orderbyselection.composable;

import app.ordering.OrderByItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class OrderBySelectionAction implements Function0 {
    final Function1<String, Unit> onSelected;
    final OrderByItem source;

    OrderBySelectionAction(Function1<? super String, Unit> function1, OrderByItem orderByItem) {
        // The cast drops the wildcard so the callback can be invoked with a String, which is the
        // only kind of value invoke passes to it.
        this.onSelected = (Function1<String, Unit>) function1;
        this.source = orderByItem;
    }

    @Override
    public final Object invoke() {
        String orderBy = this.source.getOrderBy().getKey();
        this.onSelected.invoke(orderBy);
        return Unit.INSTANCE;
    }
}
