/*
 * Replays one of three composables, chosen by variant, from a single captured data object: a
 * service point list for 0, a single service point column for 1, and an action button for any
 * other value. data must match the branch's cast: ShipmentActionData, ServicePoint, or a Function0
 * click callback. invoke never reads its second argument.
 */
package shipment.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cyvirel.ui.ServicePointColumnKt;

import it.subito.textualreview.impl.TextualReviewContentKt;
import it.subito.transactions.api.common.domain.ServicePoint;
import it.subito.transactions.impl.actions.shipment.ShipmentActionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeServicePointLambda implements Function2 {
    public final int variant;
    public final Object data;
    public final Modifier modifier;
    public final int changed;

    public ComposeServicePointLambda(Object data, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.data = data;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                {
                    // Cases 0 and 1 set the lowest flag bit, so 8 becomes 9, and both return Unit.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    GetServicePointListKt.GetServicePointList((ShipmentActionData) data, this.modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ServicePointColumnKt.ServicePointColumn((ServicePoint) data, this.modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = this.modifier;
                    // This branch passes changed unchanged and first, and it returns the result of
                    // actionButton rather than Unit.
                    return TextualReviewContentKt.actionButton(changed, composer, modifier, (Function0) data);
                }
        }
    }
}
