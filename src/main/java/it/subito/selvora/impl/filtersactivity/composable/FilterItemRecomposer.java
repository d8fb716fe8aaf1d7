/*
 * Restart function for the expand-search row. When Compose recomposes that scope, it calls
 * ExpandSearchRow.expandSearchRow again with the modifier, click handler and flag words captured
 * at construction.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterItemRecomposer implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Function0 $onClick;
    public final Modifier $rowModifier;

    public FilterItemRecomposer(int i, int i2, Modifier rowModifier, Function0 onClick) {
        this.$onClick = onClick;
        this.$rowModifier = rowModifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int i) {
        Modifier modifier = this.$rowModifier;
        // Bit 0 is ORed into the stored changed flags before updateChangedFlags, which marks this
        // re-entry as forced. The default mask passes through untouched, and the int that Compose
        // supplies is ignored.
        ExpandSearchRow.expandSearchRow(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default, composer, modifier, this.$onClick);
    }
}
