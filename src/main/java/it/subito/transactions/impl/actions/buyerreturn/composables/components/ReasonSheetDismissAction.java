/*
 * Runs the selection action for one return reason. It launches AccountActivationSideEffect on the
 * stored scope with the reason, the sheet state and the selected-reason state. It then attaches a
 * ReasonSelectionCallback so that onReasonSelected receives the same reason when that job ends.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.transactions.domain.ReturnReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

final class ReasonSheetDismissAction implements Function0 {
    final H_2 scope;
    final ReturnReason reason;
    final SheetState sheetState;
    final MutableState<ReturnReason> selectedReason;
    final Function1<ReturnReason, Unit> onReasonSelected;

    ReasonSheetDismissAction(H_2 scope, ReturnReason reason, SheetState sheetState, MutableState<ReturnReason> selectedReason, Function1<? super ReturnReason, Unit> onReasonSelected) {
        this.scope = scope;
        this.reason = reason;
        this.sheetState = sheetState;
        this.selectedReason = selectedReason;
        this.onReasonSelected = (Function1<ReturnReason, Unit>) onReasonSelected;
    }

    @Override
    public final Object invoke() {
        ReturnReason reason = this.reason;
        MutableState<ReturnReason> mutableState = this.selectedReason;
        SheetState sheetState = this.sheetState;
        // The side effect becomes the body of the launched coroutine; its last constructor
        // argument is passed as null.
        AccountActivationSideEffect sideEffect = new AccountActivationSideEffect(reason, sheetState, mutableState, null);
        // Launches the coroutine and reports the chosen reason once the job completes
        Job job = kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, sideEffect);
        Function1<ReturnReason, Unit> function1 = this.onReasonSelected;
        ReasonSelectionCallback callback = new ReasonSelectionCallback(function1, reason);
        // The handler is attached after launch, and that order still works: kotlinx.coroutines
        // runs a handler added to an already finished job immediately, so the reason is reported
        // even when the coroutine ends first.
        job.invokeOnCompletion(callback);
        return Unit.INSTANCE;
    }
}
