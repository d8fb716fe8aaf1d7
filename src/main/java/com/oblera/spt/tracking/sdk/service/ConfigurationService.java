package com.oblera.spt.tracking.sdk.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.oblera.spt.tracking.sdk.SDKException;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.configuration.SharedPreferencesPersistence;
import com.oblera.spt.tracking.sdk.log.SPTLog;
import com.oblera.spt.tracking.sdk.models.UserAgent;
import com.oblera.spt.tracking.sdk.rest.ConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.DefaultConfigurationProvider;
import com.oblera.spt.tracking.sdk.rest.service.ConfigurationRestService;
import com.oblera.spt.tracking.sdk.rest.service.ServiceFactoryLookup;
import com.oblera.spt.tracking.sdk.util.ApplicationInfo;
import com.oblera.spt.tracking.sdk.util.Preconditions;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The {@code ConfigurationService} is responsible for downloading and parsing SDK configuration. It
 * can be instructed to refresh the configuration either conditionally (see
 * {@link #CONDITIONAL_REFRESH}) or unconditionally (see {@link #FORCE_REFRESH}).
 * <p>
 * After refreshing the configuration the new configuration will be broadcasted using Android's
 * {@code LocalBroadcastManager} to any components that needs configuration. The configuration
 * changed broadcast has an intent action of {@link #CONFIGURATION_CHANGED} and the new
 * configuration can be extracted using the intent extra {@link #EXTRA_CONFIG}.
 */
public class ConfigurationService extends SDKIntentService {

    /**
     * Instructs the {@code ConfigurationService} to potentially refresh it's configuration.
     * <p>
     * The refresh will be conditional (see {@link #isConfigNeedsUpdate(Config)}) and should be
     * invoked at times when a refresh would be sensible - such as if a certain amount of time has
     * passed from the last configuration refresh or when connectivity is restored.
     */
    public static final String CONDITIONAL_REFRESH =
            "com.oblera.spt.tracking.sdk.service.ConfigurationService.CONDITIONAL_REFRESH";

    /**
     * Instructs the {@code ConfigurationService} to unconditionally refresh it's configuration.
     * <p>
     * The refresh will occur regardless of if the current configuration is stale or not.
     */
    public static final String FORCE_REFRESH =
            "com.oblera.spt.tracking.sdk.service.ConfigurationService.FORCE_REFRESH";

    /*
     * Registered with the LocalBroadcastManager to notify any services needing
     * configuration information about new configuration.
     */
    /**
     * Broadcast intent action indicating that the configuration has changed.
     */
    public static final String CONFIGURATION_CHANGED =
            "com.oblera.spt.tracking.sdk.service.ConfigurationService.CONFIGURATION_CHANGED";

    /**
     * Extra containing the {@link Config} configuration.
     */
    public static final String EXTRA_CONFIG = "config";

    /** Base URL the configuration is downloaded from */
    private static final String SDK_CONFIG_ENDPOINT = "https://config.example/sdk/";

    public static final String TAG = ConfigurationService.class.getSimpleName();

    private ConfigurationRestService service;

    private ConfigurationProvider configurationProvider;
    private ConfigurationParser configurationParser;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Redelivery makes Android restart the service with the same intent if the process dies before
     * handling finishes.
     */
    public ConfigurationService() {
        super(ConfigurationService.class.getSimpleName());
        setIntentRedelivery(true);
        SPTLog.d(TAG, "Instantiated ConfigurationService");
    }

    private Config downloadConfig() throws SDKException {
        JsonObject configurationFile = service.configuration();
        String packageName = getApplicationContext().getPackageName();
        // The app's package name is the qualifier. The version number passed here is the same
        // build number found in Tracker's version string, so entries with a higher minVersion are
        // skipped.
        return configurationParser.parse(configurationFile, packageName, 1020699);
    }

    /**
     * Checks the persisted config that the provider returns.
     */
    private boolean isConfigNeedsUpdate() {
        return isConfigNeedsUpdate(configurationProvider.getConfig());
    }

    /**
     * Is this configuration too old or does it even exist?
     * 
     * @param config
     *            The configuration to check
     * @return True if the configuration is missing or too old, false if it is fine
     */
    public static boolean isConfigNeedsUpdate(Config config) {
        return
        // no config = needs update
        config == null
        // always needs update on version 2147483647
                || config.minVersion == Integer.MAX_VALUE
                // day passed since config was found
                || isConfigOutdated(config.timestamp);
    }

    /**
     * timestamp is read as epoch milliseconds. A config counts as outdated once more than
     * 86,400,000 ms (one day) have passed, so timestamp 0 expires at 86,400,000.
     */
    private static boolean isConfigOutdated(long timestamp) {
        Date nextDownloadTime = new Date(TimeUnit.DAYS.toMillis(1) + timestamp);
        return nextDownloadTime.before(new Date());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Collaborators are built in onCreate, not in the constructor, because the service has no
        // usable Context until it is attached.
        this.configurationProvider = new DefaultConfigurationProvider(
                new SharedPreferencesPersistence(this));
        this.configurationParser = new ConfigurationParser();
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        this.service = ServiceFactoryLookup.lookupServiceFactory().createConfigurationRestService(
                SDK_CONFIG_ENDPOINT, new UserAgent(ApplicationInfo.getQualifiedAppName(this)));
    }

    /**
     * Offline requests and download errors are only logged and nothing is broadcast. After a
     * download the result is broadcast even when the parser returned null.
     */
    public void refreshConfiguration() {
        try {
            if (NetworkUtil.isConnected(this)) {
                Config updatedConfiguration = downloadConfig();
                SPTLog.d(TAG, "Configuration changed, broadcasting");
                Intent configurationChangedIntent = new Intent(CONFIGURATION_CHANGED);
                configurationChangedIntent.putExtra(EXTRA_CONFIG, updatedConfiguration);
                localBroadcastManager.sendBroadcast(configurationChangedIntent);
            } else {
                SPTLog.d(TAG, "Refresh requested but network is offline. Doing nothing.");
            }
        } catch (SDKException e) {
            SPTLog.e(TAG, "Error downloading configuration; " + e.getMessage());
        }
    }

    @Override
    protected void safeOnHandleIntent(Intent intent) {
        // A null intent, which a restarted service can receive, or a null action is logged and
        // ignored. Switching on a null string would throw NullPointerException.
        if (Preconditions.isNull(intent, ConfigurationService.TAG, "Null intent, aborting")
                || Preconditions.isNull(intent.getAction(), TAG, "Null action, aborting")) {
            return;
        }

        SPTLog.d(TAG, intent.toString());

        switch (intent.getAction()) {
            // Refreshes whatever the age of the stored config.
            case FORCE_REFRESH:
                SPTLog.d(TAG, "Broadcasting configuration based on " + intent.toString());
                refreshConfiguration();
                break;
            case CONDITIONAL_REFRESH:
            // A connectivity change is handled like a conditional refresh, so regaining the
            // network refetches only a missing or outdated config.
            case "com.oblera.spt.tracking.sdk.receivers.ConnectivityReceiver.NETWORKCHANGE":
                if (isConfigNeedsUpdate()) {
                    refreshConfiguration();
                }
                break;
            // Any other action is ignored.
            default:
                break;
        }
    }
}
