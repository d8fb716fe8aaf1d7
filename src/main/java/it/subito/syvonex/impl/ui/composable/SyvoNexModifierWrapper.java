/*
 * Replays ScrollableContentKt.LoadingMoreUpdate with the captured modifier and unmodified flags,
 * returning its result.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class SyvoNexModifierWrapper implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;

    public SyvoNexModifierWrapper(Modifier modifier, int i) {
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Here the modifier comes first and the flags last, unlike the flags-first order of other
        // callees in this package.
        return ScrollableContentKt.LoadingMoreUpdate(this.$modifier, composer, this.$$changed);
    }
}
