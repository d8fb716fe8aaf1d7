/*
 * No-argument click action that forwards a captured item's city and post code to a two-string
 * confirm callback.
 */
package it.subito.transactions.impl.actions.shipment.autocomplete.composable;

import it.subito.transactions.impl.actions.shipment.autocomplete.AutocompleteItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

final class AutocompleteItemClickAction implements Function0 {
    final Function2<String, String, Unit> onConfirm;
    final AutocompleteItem item;

    AutocompleteItemClickAction(Function2<? super String, ? super String, Unit> onConfirm, AutocompleteItem item) {
        this.onConfirm = (Function2<String, String, Unit>) onConfirm;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        AutocompleteItem item = this.item;
        String city = item.getCity();
        String postCode = item.getPostCode();
        // City goes first and post code second; since both are Strings, swapping them would
        // silently reverse the values the callback receives.
        this.onConfirm.invoke(city, postCode);
        return Unit.INSTANCE;
    }
}
