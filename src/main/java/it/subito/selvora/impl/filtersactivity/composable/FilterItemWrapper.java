/*
 * Re-runs ShippingSelectionItemKt.FilterItem for one filter option as a (Composer, Int) recompose
 * function. Its selected state, select and click callbacks and modifier are all captured at
 * construction.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import ads.labels.FilterOptionFiltersRowItem;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterItemWrapper implements Function2 {
    public final int $changed;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final Function1 $onSelect;
    public final FilterOptionFiltersRowItem $option;
    public final boolean $selected;

    public FilterItemWrapper(FilterOptionFiltersRowItem filterOptionFiltersRowItem, boolean z, Function1 function1, Function0 function0, Modifier modifier, int i) {
        this.$option = filterOptionFiltersRowItem;
        this.$selected = z;
        this.$onSelect = function1;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments go out in constructor order, with the composer inserted before the mask. ORing
        // 1 into the mask makes the re-run bypass skipping, and the Int passed to invoke is
        // dropped.
        ShippingSelectionItemKt.FilterItem(this.$option, this.$selected, this.$onSelect, this.$onClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
