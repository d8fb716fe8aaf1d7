/*
 * Holds one process-wide configuration object. init creates it once with a resources provider and
 * a new BroadcastEventBus, and getInstance hands it out. reset replaces it with a fresh object
 * that keeps those two collaborators but drops the session token and both steps. Callers fill the
 * mutable state through the setters, and isComplete turns true only after both setLoginStep and
 * setOtpStep have stored non-null values.
 */
package app.adin.config;

import it.subito.resources.impl.AppResourcesProvider;

import it.subito.adin.legacy.impl.android.BroadcastEventBus;

public final class AdinConfig {

    /**
     * Stays null until init runs, and getInstance throws IllegalStateException before then.
     */
    private static AdinConfig instance;

    private final AppResourcesProvider resourcesProvider;
    private final BroadcastEventBus legacyConfig;
    private String sessionToken;
    private CategoryList loginStep = null;
    private RegionList otpStep = null;

    private AdinConfig(AppResourcesProvider resourcesProvider, BroadcastEventBus legacyConfig) {
        this.resourcesProvider = resourcesProvider;
        this.legacyConfig = legacyConfig;
    }

    public static AdinConfig getInstance() {
        AdinConfig adinConfig = instance;
        if (adinConfig == null) {
            throw new IllegalStateException("Getting CONFIG from uninitialized instance");
        }
        return adinConfig;
    }

    /**
     * Once an instance exists, later calls change nothing, so the provider passed to the first
     * call stays in use.
     */
    public static void init(AppResourcesProvider appResourcesProvider) {
        synchronized (AdinConfig.class) {
            if (instance == null) {
                BroadcastEventBus broadcastEventBus = new BroadcastEventBus();
                instance = new AdinConfig(appResourcesProvider, broadcastEventBus);
            }
        }
    }

    /**
     * Reads fields of the current instance, so init must have run first.
     */
    public static void reset() {
        synchronized (AdinConfig.class) {
            instance = new AdinConfig(instance.resourcesProvider, instance.legacyConfig);
        }
    }

    public final void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public final void setLoginStep(CategoryList categoryList) {
        loginStep = categoryList;
    }

    public final void setOtpStep(RegionList regionList) {
        otpStep = regionList;
    }

    /**
     * Resolves the id through the resources provider given to init.
     */
    public final String getString(int id) {
        return resourcesProvider.getString(id);
    }

    public final CategoryList getLoginStep() {
        return loginStep;
    }

    public final String getSessionToken() {
        return sessionToken;
    }

    public final BroadcastEventBus getLegacyConfig() {
        return legacyConfig;
    }

    /**
     * The session token plays no part here, so a config can be complete with no token set.
     */
    public final boolean isComplete() {
        return loginStep != null && otpStep != null;
    }

    public final RegionList getOtpStep() {
        return otpStep;
    }

    public final void clearSessionToken() {
        sessionToken = null;
    }
}
