/*
 * Click handler that binds one CategorySelectionItem to an onSelect callback. Each invocation
 * passes that same item to onSelect and returns Unit.
 */
package it.subito.categoryselection.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategorySelectionItemAction implements Function0 {
    public final Function1 onSelect;
    public final CategorySelectionItem item;

    public CategorySelectionItemAction(Function1 onSelect, CategorySelectionItem item) {
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Function1 onSelect = this.onSelect;
        CategorySelectionItem item = this.item;
        onSelect.invoke(item);
        return Unit.INSTANCE;
    }
}
