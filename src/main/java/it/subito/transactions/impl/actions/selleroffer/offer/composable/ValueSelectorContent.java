/*
 * Replays SellerOfferPriceField with the captured value, value-change callback, label and
 * modifier. The change flags are derived from the stored $$changed rather than from the integer
 * invoke receives, which it reads and drops.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValueSelectorContent implements Function2 {
    public final int $$changed;
    public final String $label;
    public final Modifier $modifier;
    public final Function1<Integer, Unit> $onValueChange;
    /**
     * Nullable, and passed straight to SellerOfferPriceField without a check.
     */
    public final Integer $value;

    public ValueSelectorContent(Integer num, Function1 function1, String str, Modifier modifier, int i) {
        this.$value = num;
        this.$onValueChange = function1;
        this.$label = str;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // ORing 1 sets the lowest bit before updateChangedFlags; for example, a stored 0 becomes 1
        // and a stored 2 becomes 3.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SellerOfferPriceFieldKt.SellerOfferPriceField(this.$value, this.$onValueChange, this.$label, this.$modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
