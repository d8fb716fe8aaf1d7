/*
 * Restart body for LoadableStateScreenComposableKt.Empty. It replays the call with the captured
 * modifier and callback, using the captured flags with the force bit set.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SyvoNexActionWrapper implements Function2 {
    public final Function0 $onAction;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Parameters arrive as flags, modifier, callback; Empty takes the same values with the
     * composer inserted after the flags.
     */
    public SyvoNexActionWrapper(int i, Modifier modifier, Function0 function0) {
        this.$onAction = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LoadableStateScreenComposableKt.Empty(updateChangedFlags, composer, this.$modifier, this.$onAction);
        return Unit.INSTANCE;
    }
}
