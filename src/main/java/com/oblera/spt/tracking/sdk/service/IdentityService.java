/*
 * Runs an identification request with CIS when the service receives the REQUEST_IDENTIFY action.
 * onCreate reads the stored configuration once through SharedPreferencesPersistence. It then
 * builds the CIS client from that config, the same preferences and a user agent made from the
 * qualified app name. Every later intent handled by this instance reuses that client. Null
 * intents, null actions and any other action are ignored.
 */
package com.oblera.spt.tracking.sdk.service;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.CIS;
import com.oblera.spt.tracking.sdk.rest.DefaultConfigurationProvider;
import com.oblera.spt.tracking.sdk.util.ApplicationInfo;
import com.oblera.spt.tracking.sdk.util.Preconditions;

/**
 * Service intended for performing identification asynchronously. Accepts REQUEST_IDENTIFY action
 * and runs a new identification request with CIS.
 */
public class IdentityService extends SDKIntentService {

    public static final String REQUEST_IDENTIFY = "com.oblera.spt.tracking.sdk.service.IdentityService.REQUEST_IDENTIFY";
    public static final String IDENTIFIED = "com.oblera.spt.tracking.sdk.service.IdentityService.IDENTIFIED";
    public static final String EXTRA_IDENTITY = "com.oblera.spt.tracking.sdk.service.IdentityService.EXTRA_IDENTITY";

    private static final String TAG = IdentityService.class.getSimpleName();

    @NonNull
    private CIS cis;

    public IdentityService() {
        super(IdentityService.class.getSimpleName());

        setIntentRedelivery(true);

        SPTLog.d(TAG, "Instantiated IdentityService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferencesPersistence preferences = new SharedPreferencesPersistence(this);
        // The config is read only at creation, so later changes to it do not reach this instance's
        // client.
        Config config = new DefaultConfigurationProvider(preferences).getConfig();
        cis = new CIS(preferences, config, new UserAgent(ApplicationInfo.getQualifiedAppName(this)));
    }

    @Override
    protected void safeOnHandleIntent(Intent intent) {
        if (Preconditions.isNull(intent, TAG, "Null intent, aborting")) {
            return;
        }

        if (Preconditions.isNull(intent.getAction(), TAG, "Null action, aborting")) {
            return;
        }

        switch (intent.getAction()) {
            case REQUEST_IDENTIFY:
                // Any other action matches no case and is dropped without logging.
                cis.identify();
                break;
        }
    }
}
