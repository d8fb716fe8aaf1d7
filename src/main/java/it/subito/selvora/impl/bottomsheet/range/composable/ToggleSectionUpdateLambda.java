/*
 * Replays one AnySelectionRangeChoiceItem call with the captured enabled flag and modifier and a
 * fresh Composer.
 */
package it.subito.selvora.impl.bottomsheet.range.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleSectionUpdateLambda implements Function2<Composer, Integer, Unit> {
    public final boolean $enabled;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The constructor takes (modifier, changed, enabled), while the call takes enabled first. On
     * invoke, changed gets its lowest bit set, so 2 becomes 3, and the Integer argument is only
     * checked for null.
     */
    public ToggleSectionUpdateLambda(Modifier modifier, int changed, boolean enabled) {
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.getClass();
        RangeChoiceItemKt.AnySelectionRangeChoiceItem(this.$enabled, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
