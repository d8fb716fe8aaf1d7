/*
 * Captures a modifier, a click action and an enabled flag, and on each invoke passes them with the
 * given composer to perksTitleWrapper.
 */
package it.subito.promote.impl.talvitec.packages;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TalviTecSection implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final boolean $enabled;
    public final Function0<Unit> $onClick;
    public final Modifier $modifier;

    public TalviTecSection(Modifier modifier, Function0<Unit> function0, boolean z10, int i) {
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$enabled = z10;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // Unlike TalviTecContent and TalviTecLabel, this passes the stored changed flags as they
        // are, without setting the lowest bit or calling updateChangedFlags.
        PackagesKt.perksTitleWrapper(this.$modifier, this.$onClick, this.$enabled, composer, this.$$changed);
        return Unit.INSTANCE;
    }
}
