/*
 * A no-argument callback that ties one ButtonAction to a selection handler, so each invoke hands
 * that same action to the handler.
 */
package it.subito.transactions.impl.actions.managemytransactions.detail.components;

import it.subito.transactions.impl.actions.managemytransactions.detail.ButtonAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class ActionClickHandler implements Function0 {
    final ButtonAction $item;
    final Function1<ButtonAction, Unit> $onSelect;

    ActionClickHandler(Function1<? super ButtonAction, Unit> function1, ButtonAction buttonAction) {
        // The handler is declared with a wildcard type and cast to the exact type so the field can
        // hold it; it still accepts a ButtonAction.
        this.$onSelect = (Function1<ButtonAction, Unit>) function1;
        this.$item = buttonAction;
    }

    @Override
    public final Object invoke() {
        this.$onSelect.invoke(this.$item);
        return Unit.INSTANCE;
    }
}
