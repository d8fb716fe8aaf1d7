/*
 * Replays a full SellerOfferScaffold call with all nine captured arguments: price bounds, enabled
 * flag, confirm, cancel and change callbacks, modifier, title and snackbar state. A recompose
 * scope can hold this object and call invoke with a fresh Composer. The integer invoke receives is
 * read and dropped; the change flags come from the stored value.
 */
package it.subito.transactions.impl.actions.selleroffer.offer.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.selleroffer.offer.SnackbarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SellerOfferContent implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    /**
     * Nullable bound, passed through unchanged; nothing here checks it against $minValue.
     */
    public final Integer $maxValue;
    public final Integer $minValue;
    public final Modifier $modifier;
    public final Function0<Unit> $onCancel;
    public final Function0<Unit> $onConfirm;
    /**
     * Stored from the raw Function1 constructor parameter without any check that it accepts
     * Integer values.
     */
    public final Function1<Integer, Unit> $onChange;
    public final SnackbarState $state;
    public final String $title;

    public SellerOfferContent(Integer minValue, Integer maxValue, boolean enabled, Function0<Unit> onConfirm, Function0<Unit> onCancel, Function1 onChange, Modifier modifier, String title, SnackbarState snackbarState, int changed) {
        this.$minValue = minValue;
        this.$maxValue = maxValue;
        this.$enabled = enabled;
        this.$onConfirm = onConfirm;
        this.$onCancel = onCancel;
        this.$onChange = onChange;
        this.$modifier = modifier;
        this.$title = title;
        this.$state = snackbarState;
        this.$$changed = changed;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // Setting the lowest bit before updateChangedFlags turns a stored 0 into 1 and a stored 4
        // into 5 for the replayed call.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The trailing 0 marks no parameter as defaulted, so each stored value is used as given,
        // including a null modifier or title.
        SellerOfferScaffoldKt.SellerOfferScaffold(this.$minValue, this.$maxValue, this.$enabled, this.$onConfirm, this.$onCancel, this.$onChange, this.$modifier, this.$title, this.$state, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
