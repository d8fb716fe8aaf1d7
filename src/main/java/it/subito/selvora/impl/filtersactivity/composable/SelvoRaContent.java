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

/**
 * Restart block for filterItemsColumn. It captures every argument so the column can be re-run on
 * its own when its recompose scope is invalidated.
 */
public final class SelvoRaContent implements Function2 {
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

    /**
     * Argument order matters: function0 to function04 are close, clear, reset and apply, and
     * function1 to function15 are item click, range, search, filter change and option selected.
     */
    public SelvoRaContent(List list, boolean z, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Modifier modifier, int i, int i2) {
        this.$items = list;
        this.$viewEnabled = z;
        this.$onCloseClick = function0;
        this.$onClearClick = function02;
        this.$onResetClick = function03;
        this.$onApplyClick = function04;
        this.$onItemClick = function1;
        this.$onRangeChange = function12;
        this.$onSearchChange = function13;
        this.$onFilterChange = function14;
        this.$onOptionSelected = function15;
        this.$verticalListModifier = modifier;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(@Nullable Composer composer, int i) {
        List list = this.$items;
        boolean z = this.$viewEnabled;
        Function0 function0 = this.$onCloseClick;
        Function0 function02 = this.$onClearClick;
        Function0 function03 = this.$onResetClick;
        Function0 function04 = this.$onApplyClick;
        Function1 function1 = this.$onItemClick;
        Function1 function12 = this.$onRangeChange;
        Function1 function13 = this.$onSearchChange;
        Function1 function14 = this.$onFilterChange;
        Function1 function15 = this.$onOptionSelected;
        Modifier modifier = this.$verticalListModifier;
        // Only the first flag word gets bit 0 forced. The second word goes through
        // updateChangedFlags without forcing.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        FilterItemsColumnKt.FilterItemsColumn(list, z, function0, function02, function03, function04, function1, function12, function13, function14, function15, modifier, composer, updateChangedFlags, updateChangedFlags2);
    }
}
