/*
 * Holds all seventeen captured values of one RangeSelectionBottomSheet call and replays that call
 * on invoke with the Composer it receives. The whole sheet is redrawn with identical inputs: both
 * option lists, four visibility and state flags, the title, five callbacks, the modifier and the
 * two list states. They go out in the order the constructor takes them.
 */
package it.subito.selvora.impl.bottomsheet.range.composable;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RangeSelectionScreenLambda implements Function2<Composer, Integer, Unit> {
    public final String $title;
    public final boolean $showMin;
    public final Function0 $onReset;
    public final Function0 $onDismiss;
    public final boolean $showMax;
    public final Function0 $onApply;
    public final Function1 $onMinChanged;
    public final Function1 $onMaxChanged;
    public final boolean $loading;
    public final Modifier $modifier;
    public final List options;
    public final List selectedOptions;
    public final boolean $enabled;
    public final LazyListState minListState;
    public final LazyListState maxListState;
    /**
     * changedFlags gets its lowest bit set before it is passed on, while $$default goes through
     * updateChangedFlags without that bit.
     */
    public final int changedFlags;
    public final int $$default;

    /**
     * Constructor order matches the call's argument order, not the field order. The four booleans
     * share a type, as do the Function0 and the Function1 callbacks, so swapped arguments compile
     * and pass wrong values silently.
     */
    public RangeSelectionScreenLambda(List options, List selectedOptions, boolean showMin, boolean showMax, boolean enabled, boolean loading, String title, Function0 onReset, Function0 onApply, Function1 onMinChanged, Function1 onMaxChanged, Function0 onDismiss, Modifier modifier, LazyListState minListState, LazyListState maxListState, int changedFlags, int defaultFlags) {
        this.options = options;
        this.selectedOptions = selectedOptions;
        this.$showMin = showMin;
        this.$showMax = showMax;
        this.$enabled = enabled;
        this.$loading = loading;
        this.$title = title;
        this.$onReset = onReset;
        this.$onApply = onApply;
        this.$onMinChanged = onMinChanged;
        this.$onMaxChanged = onMaxChanged;
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.minListState = minListState;
        this.maxListState = maxListState;
        this.changedFlags = changedFlags;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Only a null check: the Integer's value is unused.
        num.getClass();
        RangeSelectionBottomSheetKt.RangeSelectionBottomSheet(this.options, this.selectedOptions, this.$showMin, this.$showMax, this.$enabled, this.$loading, this.$title, this.$onReset, this.$onApply, this.$onMinChanged, this.$onMaxChanged, this.$onDismiss, this.$modifier, this.minListState, this.maxListState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
        return Unit.INSTANCE;
    }
}
