/*
 * Receives Firebase instance ID token refreshes and forwards the current token to
 * Knocker.onTokenRefresh.
 */
package com.oblera.knocker.android;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class KnockerInstanceIdService extends FirebaseInstanceIdService {
    private static final String TAG = KnockerInstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        Log.d(TAG, "Refreshed token");
        // The token is read from FirebaseInstanceId here because onTokenRefresh receives no
        // parameters.
        Knocker.onTokenRefresh(FirebaseInstanceId.getInstance().getToken(), false);
    }
}
