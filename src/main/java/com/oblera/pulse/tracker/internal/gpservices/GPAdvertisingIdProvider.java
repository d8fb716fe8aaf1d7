package com.oblera.pulse.tracker.internal.gpservices;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the device's advertising id from Google Play services. Null when the user limits ad
 * tracking or Play services cannot answer.
 */
public class GPAdvertisingIdProvider {

    @NonNull
    private final Context context;

    public GPAdvertisingIdProvider(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @WorkerThread
    @Nullable
    public String retrieveAdvertisingId() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return info.isLimitAdTrackingEnabled() ? null : info.getId();
        } catch (Exception e) {
            return null;
        }
    }
}
