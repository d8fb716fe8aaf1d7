/*
 * OTP-screen click listener that ignores the clicked view and forwards the retry-click intent
 * singleton to the fragment's dispatchViewIntent.
 */
package it.subito.phoneverificationwidget.impl.otp;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final InsertOtpFragment fragment;

    public RetryClickListener(InsertOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.dispatchViewIntent(InsertOtpViewIntent.OnRetryClick.INSTANCE);
    }
}
