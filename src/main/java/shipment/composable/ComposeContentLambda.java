/*
 * Replays one of three composable calls, chosen by variant, using the captured data, modifier and
 * changed flags plus the Composer given to invoke. data must be the type that the chosen branch
 * casts to: ShipmentActionData for 0, Drawable for 1, and AdCardModel.Ad for any other value. The
 * second invoke argument is never read.
 */
package shipment.composable;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.adv.impl.widget.AdvWidgetKt;
import it.subito.syvonex.impl.ui.adcard.AdCardKt;
import it.subito.syvonex.impl.ui.model.AdCardModel;
import it.subito.transactions.impl.actions.shipment.ShipmentActionData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int variant;
    public final Object data;
    public final Modifier modifier;
    public final int changed;

    public ComposeContentLambda(Object data, Modifier modifier, int changed, int variant) {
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
                    // Sets the lowest flag bit before the update, so 4 becomes 5; the default
                    // branch does the same.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TextFieldKt.updateAddressFormField((ShipmentActionData) data, this.modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Modifier modifier = this.modifier;
                    // Unlike the other branches, this one passes the stored changed value
                    // untouched, puts it first and modifier last, and returns the result of
                    // drawableContent instead of Unit.
                    return AdvWidgetKt.drawableContent(changed, (Drawable) data, composer, modifier);
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    AdCardKt.AdCardContent((AdCardModel.Ad) data, this.modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
