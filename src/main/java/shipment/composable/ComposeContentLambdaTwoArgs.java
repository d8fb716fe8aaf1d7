/*
 * Replays one of two composable calls using two captured objects whose types depend on variant.
 * For 0, both first and second are ShipmentActionData and go to AddressFormFields. For any other
 * value, first is a Function1 change callback and second is a UserDataSettings for
 * settingsContent. Only the variant 0 path alters the flags.
 */
package shipment.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.transactions.impl.actions.shipment.ShipmentActionData;
import it.subito.userdata.impl.UserDataSettings;
import it.subito.userdata.impl.UserDataSettingsContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambdaTwoArgs implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Modifier modifier;
    public final int changed;

    public ComposeContentLambdaTwoArgs(Object first, Object second, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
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
                    // Sets the lowest flag bit, so 2 becomes 3, before passing the flags on.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    AddressFormFieldsKt.AddressFormFields((ShipmentActionData) this.first,
                            (ShipmentActionData) second, this.modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = this.modifier;
                    int changed = this.changed;
                    Function1 onChange = (Function1) this.first;
                    // The raw changed value goes first and the callback last, and whatever
                    // settingsContent returns becomes the result of invoke.
                    return UserDataSettingsContentKt.settingsContent(changed, composer, modifier, (UserDataSettings) second, onChange);
                }
        }
    }
}
