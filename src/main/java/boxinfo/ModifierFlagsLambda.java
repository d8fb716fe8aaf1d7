/*
 * Replays BoxInfoPaymentMethods.paymentMethods with a stored modifier, flags and enabled value on
 * the Composer given to invoke.
 */
package boxinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFlagsLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;

    public ModifierFlagsLambda(Modifier modifier, int changedFlags, boolean enabled) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The stored flags get bit 1 set before updateChangedFlags, for example 4 becomes 5; the
        // value passed to invoke is ignored.
        BoxInfoPaymentMethods.paymentMethods(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer, this.modifier, this.enabled);
        return Unit.INSTANCE;
    }
}
