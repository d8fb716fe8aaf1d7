/*
 * Captures the arguments of a NetworkErrorContentInfoScaffold call so that it can be run again
 * later with only a Composer. invoke ignores its second argument, derives the flags from the
 * captured changed value, and always returns Unit.
 */
package shipment.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeActionsLambda implements Function2 {
    public final int mode;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Modifier modifier;
    public final int changed;

    public ComposeActionsLambda(int mode, int changed, Modifier modifier, Function0 onPrimaryClick, Function0 onSecondaryClick) {
        this.mode = mode;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Sets the lowest bit before the update: a stored 6 (binary 110) becomes 7 (111), and a
        // stored 7 stays 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        Function0 onSecondaryClick = this.onSecondaryClick;
        Modifier modifier = this.modifier;
        // Arguments are passed in this order: mode, both callbacks, modifier, then composer and
        // flags; the trailing 0 is passed unchanged.
        NetworkErrorContentInfoScaffoldKt.NetworkErrorContentInfoScaffold(mode, onPrimaryClick, onSecondaryClick, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
