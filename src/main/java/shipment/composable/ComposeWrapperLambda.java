/*
 * Replays either an extra-info text field or a profile section, depending on which constructor
 * built the object. The ShipmentActionData constructor sets variant 0, the ComposableLambda
 * constructor sets variant 1, and nothing else assigns it, so invoke only ever takes those two
 * paths.
 */
package shipment.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.shipment.ShipmentActionData;
import it.subito.userprofile.impl.ui.UserProfileContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final Object content;
    public final int changed;

    /**
     * Here modifier comes before content, while the other constructor takes content first; both
     * store the same fields.
     */
    public ComposeWrapperLambda(Modifier modifier, ComposableLambda content, int changed) {
        variant = 1;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    public ComposeWrapperLambda(ShipmentActionData content, Modifier modifier, int changed) {
        variant = 0;
        this.content = content;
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
                    // Sets the lowest flag bit, so 12 becomes 13.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    ExtraInfoFieldKt.ExtraInfoTextField((ShipmentActionData) this.content, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ComposableLambda content = (ComposableLambda) this.content;
                    // Passes the raw changed value and returns the result of profileSection;
                    // content is always the ComposableLambda from the variant 1 constructor.
                    return UserProfileContentKt.profileSection(changed, composer, content, modifier);
                }
        }
    }
}
