/*
 * Captures an enabled flag, prices data, a nullable count and a dirty mask. When invoked, it
 * returns the result of PricesPreviewColumnKt.updateFullShippingPrices called with them and the
 * cast Composer.
 */
package app.selmerex.ui;

import androidx.compose.runtime.Composer;

import it.subito.transactions.api.common.payment.PricesData;

import kotlin.jvm.functions.Function2;

public final class PricesDetailLambda implements Function2 {
    public final boolean enabled;
    public final PricesData pricesData;
    public final Integer count;
    public final int dirty;

    public PricesDetailLambda(boolean enabled, PricesData pricesData, Integer count, int dirty) {
        this.enabled = enabled;
        this.pricesData = pricesData;
        this.count = count;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        Integer count = this.count;
        int dirty = this.dirty;
        // The order puts the mask and composer first, then the prices and count, and the enabled
        // flag last, reversing how the fields are declared.
        return PricesPreviewColumnKt.updateFullShippingPrices(dirty, composer, this.pricesData, count, this.enabled);
    }
}
