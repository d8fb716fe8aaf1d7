/*
 * Each invoke builds a new HideSheetContinuation from the stored sheet state and bottom sheet and
 * launches it in coroutineScope. It returns Unit at once, without waiting for that coroutine.
 */
package it.subito.common.ui.compose.composables.bottomsheet;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

// Launches the sheet coroutine in the given scope.
public final class OpenSheetAction implements Function0 {
    public final CoroutineScope coroutineScope;
    public final ModalBottomSheetState sheetState;
    public final HybridCactusBottomSheet bottomSheet;

    public OpenSheetAction(CoroutineScope coroutineScope, ModalBottomSheetState sheetState, HybridCactusBottomSheet bottomSheet) {
        this.coroutineScope = coroutineScope;
        this.sheetState = sheetState;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final Object invoke() {
        HideSheetContinuation hideSheetContinuation = new HideSheetContinuation(sheetState, bottomSheet, null);
        // EmptyCoroutineContext adds nothing, so the coroutine runs in the scope's own context
        // with default start. The returned Job is dropped, so only cancelling the scope stops it,
        // and repeated calls start coroutines that run side by side.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, hideSheetContinuation);
        return Unit.INSTANCE;
    }
}
