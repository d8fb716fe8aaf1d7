/*
 * Re-runs SingleSelectionItemKt.SingleSelectionItem with the option, select and deselect callbacks
 * and modifier captured at construction, acting as a (Composer, Int) recompose function for that
 * item.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import ads.labels.FilterOptionFiltersRowItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionItemWrapper implements Function2 {
    public final int $changed;
    public final Modifier $modifier;
    public final Function1 $onDeselect;
    public final Function1 $onSelect;
    public final FilterOptionFiltersRowItem $option;

    /**
     * Select and deselect are both Function1, so swapping them at the call site would compile
     * without error. The order here matches the forwarding order in invoke.
     */
    public SelectionItemWrapper(FilterOptionFiltersRowItem option, Function1 onSelect, Function1 onDeselect, Modifier modifier, int changed) {
        this.$option = option;
        this.$onSelect = onSelect;
        this.$onDeselect = onDeselect;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The captured mask gets the forcing low bit and a literal 0 is passed after it. The Int
        // passed to invoke is ignored.
        SingleSelectionItemKt.SingleSelectionItem(this.$option, this.$onSelect, this.$onDeselect, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
