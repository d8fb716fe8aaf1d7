package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.MutableState;

import app.transactions.domain.ReturnReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.D0_2;
import kotlinx.coroutines.H_2;
import kotlinx.coroutines.x0_2;

/**
 * Handles a tap on a reason in the sheet. It starts a side effect and reports the reason once that
 * job completes.
 */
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
        // The side effect receives the reason, the sheet state and the selected-reason state. No
        // extra parameter is supplied.
        AccountActivationSideEffect sideEffect = new AccountActivationSideEffect(reason, sheetState, mutableState, null);
        // Launches the coroutine and reports the chosen reason once the job completes
        x0_2 job = kotlinx.coroutines.h.c(this.scope, null, null, sideEffect, 3);
        Function1<ReturnReason, Unit> function1 = this.onReasonSelected;
        // The callback captures the reason now, so later changes to selectedReason do not affect
        // what is reported.
        ReasonSelectionCallback callback = new ReasonSelectionCallback(function1, reason);
        ((D0_2) job).l(callback);
        return Unit.INSTANCE;
    }
}
