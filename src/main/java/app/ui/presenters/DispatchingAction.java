/*
 * Wraps a deferred action as a Function0. The kind code set at construction picks the handler that
 * runs on invoke, and receiver and argument are cast to the types that branch expects.
 */
package app.ui.presenters;

import app.branotix.Campaign;
import complaint2.ComplaintReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingAction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public DispatchingAction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Campaign it = (Campaign) this.argument;
                return CardBlockPresenter.handleCampaignClick((CardBlockPresenter) receiver, it);
            }
            // Every kind other than 0 lands here, so receiver must be a Function1 and argument a
            // ComplaintReason, or invoke throws ClassCastException.
            default: {
                ComplaintReason it = (ComplaintReason) this.argument;
                ((Function1) receiver).invoke(it.getKey());
                return Unit.INSTANCE;
            }
        }
    }
}
