/*
 * Field-less view state for the verification status screen, implementing the ViewState2 interface.
 */
package it.subito.phoneverificationwidget.impl.status;

import app.mvi.ViewState2;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class PhoneVerificationStatusState implements ViewState2 {
}
