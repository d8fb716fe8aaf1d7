/*
 * Wraps a call to one of two composable functions as a Function2 over the Composer and an Integer.
 * Variant 0 renders ComplaintReasonsScreen with target as its Modifier and argument as its
 * ComplaintReasonsViewModel; any other variant calls ObserveIsScrollInProgress on target as a
 * RangeSelectionBottomSheetDialogFragmentImpl, with argument as a LazyListState. Both branches
 * pass callback through and return Unit.
 */
package it.subito.complaint.impl.presentation.reasons;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import it.subito.selvora.impl.bottomsheet.range.RangeSelectionBottomSheetDialogFragmentImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReasonsTargetLambda implements Function2 {
    // Selects which composable this lambda invokes.
    public final int variant;
    public final Object target;
    public final Object argument;
    public final Function1 callback;
    public final int changed;

    /**
     * Takes variant last, unlike the field order, so callers pass the flags fourth and the variant
     * fifth.
     */
    public ReasonsTargetLambda(Object target, Object argument, Function1 callback, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                // Both branches set bit 0 of changed before updateChangedFlags, so changed 8 is
                // passed on as 9.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComplaintReasonsViewModel viewModel = (ComplaintReasonsViewModel) this.argument;
                Function1 function1 = this.callback;
                // The trailing 0 is a separate int argument of ComplaintReasonsScreen, apart from
                // the updated flags.
                ComplaintReasonsScreenKt.ComplaintReasonsScreen((Modifier) this.target, viewModel, function1, composer, changedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RangeSelectionBottomSheetDialogFragmentImpl fragment = (RangeSelectionBottomSheetDialogFragmentImpl) this.target;
                fragment.ObserveIsScrollInProgress((LazyListState) this.argument, this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
