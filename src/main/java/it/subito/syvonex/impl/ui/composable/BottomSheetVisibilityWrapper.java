/*
 * Replays a call to OptionsBottomSheetKt.BottomSheetLaunchedEffect with the captured sheet state,
 * show flag and coroutine scope, so the effect can run again on a fresh composer. The flags are
 * derived from the captured $$changed with the force bit set, and the invoke's own flags argument
 * is unused.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomSheetVisibilityWrapper implements Function2 {
    public final ModalBottomSheetState $sheetState;
    public final boolean $show;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final int $$changed;

    public BottomSheetVisibilityWrapper(ModalBottomSheetState sheetState, boolean show, kotlinx.coroutines.CoroutineScope scope, int changed) {
        this.$sheetState = sheetState;
        this.$show = show;
        this.$scope = scope;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The trailing 0 is a fixed argument after the flags; no captured value feeds that slot.
        OptionsBottomSheetKt.BottomSheetLaunchedEffect(this.$sheetState, this.$show, this.$scope, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
