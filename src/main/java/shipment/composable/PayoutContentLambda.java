/*
 * Replays a payout composable with the captured state, selected and enabled flags, content and
 * modifier; what state and content hold depends on variant. Variant 0 expects ShipmentActionData
 * and a Content value, calls updatePayoutItem and returns Unit. Any other value expects a
 * PayoutState and a Function1 callback and returns the result of payoutContent. Neither path reads
 * the second invoke argument.
 */
package shipment.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutContentKt;
import it.subito.transactions.impl.actions.sellershowpurchase.payout.PayoutState;
import it.subito.transactions.impl.actions.shipment.Content;
import it.subito.transactions.impl.actions.shipment.ShipmentActionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PayoutContentLambda implements Function2 {
    public final int variant;
    public final Object state;
    public final boolean selected;
    public final boolean enabled;
    public final Object content;
    public final Modifier modifier;
    public final int changed;

    /**
     * selected and enabled are primitive booleans captured by value, so later changes at the call
     * site do not reach this object.
     */
    public PayoutContentLambda(Object state, boolean selected, boolean enabled, Object content, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.state = state;
        this.selected = selected;
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Sets the lowest flag bit, so 14 becomes 15, before the update.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    ShipmentActionData actionData = (ShipmentActionData) this.state;
                    Content content = (Content) this.content;
                    Modifier modifier = this.modifier;
                    // Arguments are passed as data, selected, enabled, content, modifier,
                    // composer, then flags; swapping selected and enabled would still compile but
                    // would invert their meaning.
                    ContentKt.updatePayoutItem(actionData, selected, this.enabled, content, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    Modifier modifier = this.modifier;
                    int changed = this.changed;
                    PayoutState payoutState = (PayoutState) this.state;
                    boolean selected = this.selected;
                    boolean enabled = this.enabled;
                    // Here changed is passed raw and first, and the callback comes before the two
                    // booleans; a state of the wrong type has already thrown ClassCastException at
                    // the cast above.
                    return PayoutContentKt.payoutContent(changed, composer, modifier, payoutState,
                            (Function1) this.content, selected, enabled);
                }
        }
    }
}
