/*
 * Re-runs PricesPreviewColumn with the shipping-info callback, the two flags, the prices data, the
 * nullable count and the modifier stored at construction. When invoked, it casts the first
 * argument to the Composer, sets bit 0 of the stored mask, normalizes it and returns Unit after
 * the call.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.api.common.payment.PricesData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PricesContentLambda implements Function2 {
    public final Function0 shippingInfoClick;
    public final boolean enabled;
    public final boolean changed1;
    public final PricesData pricesData;
    public final Integer count;
    public final Modifier modifier;
    public final int changed;

    public PricesContentLambda(Function0 shippingInfoClick, boolean enabled, boolean changed1, PricesData pricesData, Integer count, Modifier modifier, int changed) {
        this.shippingInfoClick = shippingInfoClick;
        this.enabled = enabled;
        this.changed1 = changed1;
        this.pricesData = pricesData;
        this.count = count;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // For example, a stored mask of 4 becomes 5 before updateChangedFlags runs; without the
        // OR, the value passed on would differ.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The two booleans are passed by position, enabled first and changed1 second, so they must
        // not be swapped.
        PricesPreviewColumnKt.PricesPreviewColumn(this.shippingInfoClick, this.enabled, this.changed1, this.pricesData, this.count, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
