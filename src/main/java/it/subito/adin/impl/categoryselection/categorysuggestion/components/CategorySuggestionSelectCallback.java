/*
 * Zero-argument callback that binds one Category to a one-argument callback, so a no-argument
 * click handler can report which Category was picked.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components;

import categories.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class CategorySuggestionSelectCallback implements Function0 {

    final Function1<Category, Unit> callback;

    final Category item;

    CategorySuggestionSelectCallback(
        Function1<? super Category, Unit> callback, Category item) {
        // The wildcard type is narrowed by an unchecked cast; invoke only ever passes a Category.
        this.callback = (Function1<Category, Unit>) callback;
        this.item = item;
    }

    @Override public final Object invoke() {
        callback.invoke(this.item);

        return Unit.INSTANCE;
    }
}
