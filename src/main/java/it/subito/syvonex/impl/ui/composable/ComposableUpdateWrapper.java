/*
 * One restart body serves two composables that take the same shape of arguments: a flags word, the
 * composer, a modifier and a no-argument callback. The captured variant picks the target each time
 * invoke runs, and both branches set the force bit on the captured flags before calling. The
 * invoke's second argument is never read.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.search.impl.orderbyselection.composable.RelevanceAwarenessRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateWrapper implements Function2 {
    // Selects which composable is recomposed.
    public final int variant;
    public final Function0 $onAction;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The constructor takes flags, variant, modifier, callback, which differs from the field
     * order, so callers must pass the flags first.
     */
    public ComposableUpdateWrapper(int changed, int variant, Modifier modifier, Function0 function0) {
        this.variant = variant;
        this.$onAction = function0;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    ButtonsBarComposableKt.ButtonsBar(updateChangedFlags, composer, this.$modifier, this.$onAction);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0, not just 1, lands here and renders RelevanceAwarenessRow.
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                    RelevanceAwarenessRowKt.RelevanceAwarenessRow(updateChangedFlags, composer, this.$modifier, this.$onAction);
                    return Unit.INSTANCE;
                }
        }
    }
}
