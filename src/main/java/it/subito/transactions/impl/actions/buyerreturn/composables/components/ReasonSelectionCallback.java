/*
 * Completion handler that passes one fixed return reason to a callback. The Throwable it receives
 * is ignored: null on normal completion, or the cause on failure or cancellation. The reason is
 * therefore reported in every case.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import app.transactions.domain.ReturnReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ReasonSelectionCallback implements Function1 {
    final Function1<ReturnReason, Unit> onSelected;
    final ReturnReason reason;

    ReasonSelectionCallback(Function1<? super ReturnReason, Unit> onSelected, ReturnReason reason) {
        this.onSelected = (Function1<ReturnReason, Unit>) onSelected;
        this.reason = reason;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast succeeds for null as well as for any Throwable, and the value is not used.
        Throwable it = (Throwable) obj;
        this.onSelected.invoke(this.reason);
        return Unit.INSTANCE;
    }
}
