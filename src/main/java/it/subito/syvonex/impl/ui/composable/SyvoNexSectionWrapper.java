/*
 * Replays OptionsBottomSheetKt.updateMenuRow for one menu row built from an icon resource, a text
 * resource, a click callback and a modifier, returning the callee's result.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SyvoNexSectionWrapper implements Function2 {
    public final int $iconRes;
    public final int $textRes;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $$changed;

    public SyvoNexSectionWrapper(int i, int i2, Function0 function0, Modifier modifier, int i3) {
        this.$iconRes = i;
        this.$textRes = i2;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Both resource ids are plain ints next to the flags int, so the icon, text and flags
        // slots can be mixed up without a compile error.
        return OptionsBottomSheetKt.updateMenuRow(this.$iconRes, this.$textRes, this.$$changed, composer, this.$modifier, this.$onClick);
    }
}
