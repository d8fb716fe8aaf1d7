/*
 * MVI view model typed by the cancellation state, effect and intent types, with an extra
 * view-tracking entry point.
 */
package it.subito.transactions.impl.actions.buyerpaymentcancel;

import app.mvi.MviViewModel;

public interface CyviRelCancellationViewModel extends MviViewModel<CyviRelCancellationState, CyviRelCancellationEffect, CyviRelCancellationViewIntent> {

    void trackViewEvent();
}
