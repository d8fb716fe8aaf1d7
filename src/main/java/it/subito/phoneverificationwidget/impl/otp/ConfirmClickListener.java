/*
 * OTP-screen click listener that ignores the clicked view and forwards the confirm-click intent
 * singleton to the fragment's dispatchViewIntent.
 */
package it.subito.phoneverificationwidget.impl.otp;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final InsertOtpFragment fragment;

    public ConfirmClickListener(InsertOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.dispatchViewIntent(InsertOtpViewIntent.OnConfirmClick.INSTANCE);
    }
}
