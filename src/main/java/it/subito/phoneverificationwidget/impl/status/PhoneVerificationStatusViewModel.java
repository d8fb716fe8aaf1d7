/*
 * MVI view model contract for the status screen plus one extra call, trackVerificationStatus,
 * which returns nothing.
 */
package it.subito.phoneverificationwidget.impl.status;

import app.mvi.MviViewModel;

public interface PhoneVerificationStatusViewModel extends MviViewModel<PhoneVerificationStatusState, PhoneVerificationStatusSideEffect, PhoneVerificationStatusViewIntent> {
    void trackVerificationStatus();
}
