/*
 * Fixes the MVI view model types for the OTP screen: state, result and intent.
 */
package it.subito.phoneverificationwidget.impl.otp;

import app.mvi.MviViewModel;

public interface InsertOtpView extends MviViewModel<InsertOtpViewState, OtpFlowResult, InsertOtpViewIntent> {
}
