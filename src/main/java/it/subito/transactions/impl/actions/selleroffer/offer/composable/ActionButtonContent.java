/*
 * Replays a SellerOfferBottomBar call with the modifier, click callback and enabled flag captured
 * at construction, so a recompose scope can repeat the same call later. invoke reads and then
 * drops the incoming integer, and derives the change flags from the stored $$changed instead.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonContent implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final Function0<Unit> $onClick;
    public final Modifier $modifier;

    /**
     * The argument order here (modifier, callback, enabled, flags) differs from the order the
     * fields are passed in invoke, so callers must match this order and not the call's.
     */
    public ActionButtonContent(Modifier $mod, Function0<Unit> function0, boolean z, int i) {
        this.$enabled = z;
        this.$onClick = function0;
        this.$modifier = $mod;
        this.$$changed = i;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // ORing 1 sets the lowest bit before updateChangedFlags adjusts the flags for the replayed
        // call; a stored 0 becomes 1 and a stored 6 becomes 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SellerOfferBottomBarKt.SellerOfferBottomBar(this.$modifier, this.$onClick, this.$enabled, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
