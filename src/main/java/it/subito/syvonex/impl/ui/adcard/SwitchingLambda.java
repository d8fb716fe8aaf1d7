/*
 * Re-runs one of two composables, chosen by an integer variant, with two captured values cast for
 * that choice: the status row of a user ad, or a reason field block for a return reason with a
 * callback. Both branches drop the int passed to invoke. They pass the captured flags with the
 * lowest bit set instead.
 */
package it.subito.syvonex.impl.ui.adcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.SyvoNexItem;
import it.subito.transactions.impl.actions.buyerreturn.composables.components.ReasonFieldBlockKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.transactions.domain.ReturnReason;

public final class SwitchingLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    /**
     * The flags come first in this constructor, before the variant and the two values.
     */
    public SwitchingLambda(int changedFlags, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The variant selects which composable is recomposed with the captured arguments.
        switch (this.variant) {
            case 0:
                final Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                StatusRowKt.StatusWrapper((SyvoNexItem.UserAdItem) first, (Modifier) second, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, so first must be a ReturnReason and second a
            // Function0, or the casts fail.
            default:
                final Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ReasonFieldBlockKt.ReasonFieldBlock((ReturnReason) first, (Function0) second, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }

    }
}
