/*
 * Replays a BottomSheetLaunchedEffect call using the Composer given to invoke. The sheet state,
 * the visibility flag and the coroutine scope are the ones captured at construction.
 */
package it.subito.transactions.impl.actions.sellershowpurchase.bankbic;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ModalSheetLambda implements Function2 {
    public final ModalBottomSheetState sheetState;
    public final boolean visible;
    public final CoroutineScope coroutineScope;
    public final int changedFlags;

    public ModalSheetLambda(ModalBottomSheetState sheetState, boolean visible, CoroutineScope coroutineScope, int changedFlags) {
        this.sheetState = sheetState;
        this.visible = visible;
        this.coroutineScope = coroutineScope;
        this.changedFlags = changedFlags;
    }

    @Override 
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The saved flags drive the call, not the Integer argument. The lowest bit is set first,
        // so saved 2 becomes 3 before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CoroutineScope coroutineScope = this.coroutineScope;
        // The captured coroutine scope is handed on unchanged, together with the same sheet state
        // and visibility.
        BottomSheetKt.BottomSheetLaunchedEffect(this.sheetState, this.visible, coroutineScope, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
