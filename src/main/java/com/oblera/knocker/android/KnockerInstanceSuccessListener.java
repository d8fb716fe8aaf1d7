/*
 * Receives a token from a Google Play services task on success and passes it straight to
 * KnockerInstance.onTokenReceived.
 */
package com.oblera.knocker.android;

import com.google.android.gms.tasks.OnSuccessListener;

public final class KnockerInstanceSuccessListener implements OnSuccessListener<String> {

    @Override
    public final void onSuccess(String token) {
        KnockerInstance.onTokenReceived(token);
    }
}
