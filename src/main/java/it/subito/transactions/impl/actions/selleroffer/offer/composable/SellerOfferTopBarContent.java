/*
 * Replays SellerOfferTopBar with the back callback and modifier stored at construction, using
 * change flags derived from the stored $$changed rather than the integer invoke receives.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SellerOfferTopBarContent implements Function2 {
    public final int $$changed;
    public final Function0<Unit> $onBack;
    public final Modifier $modifier;

    /**
     * Flags come first in this constructor but last in the call; the final 0 in invoke means the
     * stored modifier is used as given, not replaced by a default.
     */
    public SellerOfferTopBarContent(int changed, Modifier modifier, Function0<Unit> onBack) {
        this.$onBack = onBack;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SellerOfferTopBarKt.SellerOfferTopBar(this.$onBack, this.$modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
