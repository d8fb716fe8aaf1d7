package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.selleroffer.offer.SnackbarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for SellerOfferScaffold. Every captured argument, including a null $minValue or
 * $maxValue, is forwarded as stored, with no bounds check here.
 */
public final class SellerOfferContent implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final Integer $maxValue;
    public final Integer $minValue;
    public final Modifier $modifier;
    public final Function0<Unit> $onCancel;
    public final Function0<Unit> $onConfirm;
    public final Function1<Integer, Unit> $onChange;
    public final SnackbarState $state;
    public final String $title;

    /**
     * The two Function0 arguments arrive confirm first, then cancel. Swapping them at a call site
     * swaps the actions.
     */
    public SellerOfferContent(Integer num, Integer num2, boolean z, Function0<Unit> function0, Function0<Unit> function02, Function1 function1, Modifier $mod, String str, SnackbarState snackbarState, int i) {
        this.$minValue = num;
        this.$maxValue = num2;
        this.$enabled = z;
        this.$onConfirm = function0;
        this.$onCancel = function02;
        this.$onChange = function1;
        this.$modifier = $mod;
        this.$title = str;
        this.$state = snackbarState;
        this.$$changed = i;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // Setting the lowest bit forces re-execution. The int given to invoke is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SellerOfferScaffoldKt.SellerOfferScaffold(this.$minValue, this.$maxValue, this.$enabled, this.$onConfirm, this.$onCancel, this.$onChange, this.$modifier, this.$title, this.$state, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
