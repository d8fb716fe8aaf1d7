/*
 * Captures one RangeSelectionBottomSheetContent call and replays it with a new Composer whenever
 * invoke runs. The captured values are both option lists, the enabled flag, the reset and min/max
 * callbacks, the modifier and both list states. invoke ignores the Integer it receives apart from
 * a null check and passes the stored changedFlags with the lowest bit set.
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

public final class RangeSelectionSectionLambda implements Function2<Composer, Integer, Unit> {
    public final Function0 $onReset;
    public final Function1 $onMaxChanged;
    public final Function1 $onMinChanged;
    public final Modifier $modifier;
    public final List options;
    public final List selectedOptions;
    public final boolean $enabled;
    public final LazyListState minListState;
    public final LazyListState maxListState;
    public final int changedFlags;

    /**
     * onMinChanged and onMaxChanged share the type Function1, and minListState and maxListState
     * share LazyListState. Swapping either pair compiles and swaps which callback or list state
     * each side receives.
     */
    public RangeSelectionSectionLambda(List options, List selectedOptions, boolean enabled, Function0 onReset, Function1 onMinChanged, Function1 onMaxChanged, Modifier modifier, LazyListState minListState, LazyListState maxListState, int changedFlags) {
        this.options = options;
        this.selectedOptions = selectedOptions;
        this.$enabled = enabled;
        this.$onReset = onReset;
        this.$onMinChanged = onMinChanged;
        this.$onMaxChanged = onMaxChanged;
        this.$modifier = modifier;
        this.minListState = minListState;
        this.maxListState = maxListState;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.getClass();
        RangeSelectionBottomSheetContentKt.RangeSelectionBottomSheetContent(this.options, this.selectedOptions, this.$enabled, this.$onReset, this.$onMinChanged, this.$onMaxChanged, this.$modifier, this.minListState, this.maxListState, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
