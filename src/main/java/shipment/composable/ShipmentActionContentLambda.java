/*
 * Captures a ShipmentActionData, a modifier and changed flags so that CapTextField can be composed
 * again from only a Composer. invoke ignores its second argument, sets the lowest bit of the
 * stored flags before updating them, and always returns Unit.
 */
package shipment.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.shipment.ShipmentActionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShipmentActionContentLambda implements Function2 {
    public final ShipmentActionData actionData;
    public final Modifier modifier;
    public final int changed;

    public ShipmentActionContentLambda(ShipmentActionData actionData, Modifier modifier, int changed) {
        this.actionData = actionData;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // For example, a stored 16 becomes 17, and a value that is already odd stays the same.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CapTextFieldKt.CapTextField(actionData, modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
