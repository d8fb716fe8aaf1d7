/*
 * Restart body for the bottom-sheet layout. It holds the bottom state, action callback, modifier,
 * sheet state, content lambda and change flags captured from one call. Each invoke replays that
 * call into OptionsBottomSheetKt.BottomSheetLayout with the composer it is handed. The second
 * invoke argument is ignored, so the flags always come from the captured $$changed.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import it.subito.syvonex.impl.ui.model.BottomState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetContentWrapper implements Function2 {
    public final BottomState $bottomState;
    public final Function1 $onAction;
    public final Modifier $modifier;
    public final ModalBottomSheetState $sheetState;
    public final ComposableLambda $content;
    public final int $$changed;

    public BottomSheetContentWrapper(BottomState bottomState, Function1 function1, Modifier modifier, ModalBottomSheetState modalBottomSheetState, ComposableLambda composableLambda, int i) {
        this.$bottomState = bottomState;
        this.$onAction = function1;
        this.$modifier = modifier;
        this.$sheetState = modalBottomSheetState;
        this.$content = composableLambda;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // OR-ing in 1 sets the lowest bit, which Compose's changed-flag encoding uses to force the
        // call. Without it the replayed layout could be skipped as unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        OptionsBottomSheetKt.BottomSheetLayout(this.$bottomState, this.$onAction, this.$modifier, this.$sheetState, this.$content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
