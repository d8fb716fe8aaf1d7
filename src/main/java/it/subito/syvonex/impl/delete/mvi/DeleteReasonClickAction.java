/*
 * Wraps a reason-selection callback and one DeleteReason into a no-argument function, so that a
 * click on that reason reports it.
 */
package it.subito.syvonex.impl.delete.mvi;

import it.subito.syvonex.impl.delete.DeleteReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class DeleteReasonClickAction implements Function0 {

    final Function1<DeleteReason, Unit> onReasonSelected;

    final DeleteReason reason;

    DeleteReasonClickAction(Function1<? super DeleteReason, Unit> onReasonSelected, DeleteReason reason) {
        // The cast drops the wildcard so invoke can pass a DeleteReason; a function that accepts a
        // supertype of DeleteReason accepts it unchanged.
        this.onReasonSelected = (Function1<DeleteReason, Unit>) onReasonSelected;
        this.reason = reason;
    }

    @Override
    public final Object invoke() {
        this.onReasonSelected.invoke(this.reason);
        // Returns Unit to satisfy Function0's Object result.
        return Unit.INSTANCE;
    }
}
