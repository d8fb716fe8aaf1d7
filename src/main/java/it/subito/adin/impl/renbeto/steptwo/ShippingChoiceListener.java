/*
 * Converts the shipping choice picked in the widget into a shipping-method intent on the fragment,
 * and always returns Unit.
 */
package it.subito.adin.impl.renbeto.steptwo;

import it.subito.adinshipment.api.ShippingChoice;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shipping.input.PipeListKt;

import shipping.proximity.AccountType;

public final class ShippingChoiceListener implements Function1<ShippingChoice, Unit> {
    public final QuasaRenTwoFragment fragment;

    public ShippingChoiceListener(QuasaRenTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(ShippingChoice shippingChoice) {
        if (shippingChoice instanceof ShippingChoice.FullShipping) {
            ShippingChoice.FullShipping fullShipping = (ShippingChoice.FullShipping) shippingChoice;
            // Full shipping maps to TUTTO_SUBITO with the selected package size, no cost, and the
            // selected carrier IDs joined into one string by joinPipes.
            fragment.dispatchIntent(new QuasaRenTwoViewIntent.OnShippingMethodSelected(AccountType.TUTTO_SUBITO,
                    Integer.valueOf(fullShipping.getPackageSizeSelected()), null,
                    PipeListKt.joinPipes(fullShipping.getCarriersSelectedIds())));
        } else if (shippingChoice instanceof ShippingChoice.LiteShipping) {
            // Lite shipping maps to PRIVATE with only the cost. Any other ShippingChoice subtype,
            // or null, dispatches nothing.
            fragment.dispatchIntent(new QuasaRenTwoViewIntent.OnShippingMethodSelected(AccountType.PRIVATE, null,
                    Integer.valueOf(((ShippingChoice.LiteShipping) shippingChoice).getCost()), null));
        }
        return Unit.INSTANCE;
    }
}
