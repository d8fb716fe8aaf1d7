/*
 * Re-runs the buyer sale refuse scaffold composable with the modifier, the two click callbacks and
 * the change flags captured at construction. As a Function2 that takes a Composer and an int, it
 * can be given to Compose to restart that call.
 */
package it.subito.transactions.impl.actions.buyersalerefuse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BuyerSaleRefuseContent2 implements Function2 {
    public final Modifier modifier;
    public final Function0 onPrimaryClick;
    public final int changed;
    public final Function0 onSecondaryClick;

    public BuyerSaleRefuseContent2(Function0 onPrimaryClick, Function0 onSecondaryClick, Modifier modifier, int changed) {
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).getClass();
        // Sets the lowest bit on the stored flags and passes the result through
        // updateChangedFlags. The incoming flags value is only cast, so an argument that is not an
        // Integer throws.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function0 onSecondaryClick = this.onSecondaryClick;
        BuyerSaleRefuseScaffoldKt.BuyerSaleRefuseScaffold(this.modifier, this.onPrimaryClick, onSecondaryClick, (Composer) composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
