/*
 * Restart function for the filters screen content. It captures every argument of
 * FilterItemsColumnKt.FilterItemsColumn: the item list, the enabled flag, four no-argument click
 * callbacks, five one-argument change callbacks, the list modifier and two changed-flag words.
 * When Compose recomposes the scope, invoke copies the fields into locals and re-enters
 * FilterItemsColumn. The column is therefore rebuilt from exactly the inputs of its last call.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelvoRaContent implements Function2 {
    /**
     * Two changed-flag words are kept because Compose spreads per-parameter change bits over more
     * than one int for a call with this many parameters. $$changed covers the first group and
     * $$changed1 the rest.
     */
    public final int $$changed;
    public final int $$changed1;
    public final List $items;
    public final Function0 $onApplyClick;
    public final Function0 $onClearClick;
    public final Function0 $onCloseClick;
    public final Function1 $onFilterChange;
    public final Function1 $onItemClick;
    public final Function1 $onOptionSelected;
    public final Function1 $onRangeChange;
    public final Function0 $onResetClick;
    public final Function1 $onSearchChange;
    public final Modifier $verticalListModifier;
    public final boolean $viewEnabled;

    public SelvoRaContent(List items, boolean viewEnabled, Function0 onCloseClick, Function0 onClearClick, Function0 onResetClick, Function0 onApplyClick, Function1 onItemClick, Function1 onRangeChange, Function1 onSearchChange, Function1 onFilterChange, Function1 onOptionSelected, Modifier verticalListModifier, int changed, int changed1) {
        this.$items = items;
        this.$viewEnabled = viewEnabled;
        this.$onCloseClick = onCloseClick;
        this.$onClearClick = onClearClick;
        this.$onResetClick = onResetClick;
        this.$onApplyClick = onApplyClick;
        this.$onItemClick = onItemClick;
        this.$onRangeChange = onRangeChange;
        this.$onSearchChange = onSearchChange;
        this.$onFilterChange = onFilterChange;
        this.$onOptionSelected = onOptionSelected;
        this.$verticalListModifier = verticalListModifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int i) {
        List items = this.$items;
        boolean viewEnabled = this.$viewEnabled;
        Function0 onCloseClick = this.$onCloseClick;
        Function0 onClearClick = this.$onClearClick;
        Function0 onResetClick = this.$onResetClick;
        Function0 onApplyClick = this.$onApplyClick;
        Function1 onItemClick = this.$onItemClick;
        Function1 onRangeChange = this.$onRangeChange;
        Function1 onSearchChange = this.$onSearchChange;
        Function1 onFilterChange = this.$onFilterChange;
        Function1 onOptionSelected = this.$onOptionSelected;
        Modifier verticalListModifier = this.$verticalListModifier;
        // Only the first word gets bit 0 ORed in, which marks the call as forced. The second word
        // goes through updateChangedFlags without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The Compose-supplied int i plays no part. Recomposing twice with the same fields passes
        // identical arguments to FilterItemsColumn.
        FilterItemsColumnKt.FilterItemsColumn(items, viewEnabled, onCloseClick, onClearClick, onResetClick, onApplyClick, onItemClick, onRangeChange, onSearchChange, onFilterChange, onOptionSelected, verticalListModifier, composer, updateChangedFlags, updateChangedFlags2);
    }
}
