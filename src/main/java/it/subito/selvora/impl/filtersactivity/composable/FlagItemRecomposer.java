/*
 * Restart function for a flag selection row. It keeps the row item, the selection callback, the
 * modifier and the caller's changed flags. When Compose recomposes that scope, it calls
 * FlagSelectionItemKt.FlagSelectionItem again with exactly those values.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ads.labels.FilterOptionFiltersRowItem;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlagItemRecomposer implements Function2 {
    public final int $$changed;
    public final FilterOptionFiltersRowItem $item;
    public final Function1 $onSelect;
    public final Modifier $rowModifier;

    public FlagItemRecomposer(FilterOptionFiltersRowItem item, Function1 onSelect, Modifier modifier, int changed) {
        this.$item = item;
        this.$onSelect = onSelect;
        this.$rowModifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int i) {
        FilterOptionFiltersRowItem item = this.$item;
        Function1<FilterOptionFiltersRowItem, Unit> onSelect = this.$onSelect;
        Modifier modifier = this.$rowModifier;
        // Bit 0 is ORed into the stored flags before updateChangedFlags, so the re-entry counts as
        // forced. The final argument is a fixed 0, and the int that Compose passes into this
        // method is not used.
        FlagSelectionItemKt.FlagSelectionItem(item, onSelect, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
    }
}
