package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for Firebase Remote Config (not served by the registries). No fetch reaches a server and
 * the app sets no values, so it holds no activated parameters: every value is missing and the
 * app's toggles read their defaults.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The keys of the activated parameters that start with the prefix: none. */
    public Set<String> getKeysByPrefix(String prefix) {
        return Collections.emptySet();
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue(null);
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }
}
