/*
 * OTP-screen click listener that ignores the clicked view and forwards the back-click intent
 * singleton to the fragment's dispatchViewIntent.
 */
package it.subito.phoneverificationwidget.impl.otp;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final InsertOtpFragment fragment;

    public BackClickListener(InsertOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.dispatchViewIntent(InsertOtpViewIntent.OnBackClick.INSTANCE);
    }
}
