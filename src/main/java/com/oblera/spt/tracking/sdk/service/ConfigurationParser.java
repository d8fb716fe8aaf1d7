package com.oblera.spt.tracking.sdk.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.oblera.spt.tracking.sdk.configuration.Config;
import com.oblera.spt.tracking.sdk.log.SPTLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Parses configuration files and returns the appropriate Config based on specified qualifier and
 * version
 */
public class ConfigurationParser {
    private static final String TAG = ConfigurationParser.class.getName();

    private Gson gson;

    public ConfigurationParser() {
        gson = new Gson();
    }

    public static final String DEFAULT_QUALIFIER = "default";

    /**
     * @param root The parsed structure of the configuration
     * @param qualifier identifies a specific instance in the configuration. A qualifier looks like
     *        the reversed package name of your app - for example "com.foobar.myapp".
     * @param appVersion Your app version
     * @return The resulting config
     */
    public Config parse(@NonNull JsonObject root, @NonNull String qualifier, int appVersion) {
        // Both lookups always run. The qualified result wins whenever it is non-null, and it
        // already falls back to the default entry by itself.
        Config defaultConfig = parseQualified(root, DEFAULT_QUALIFIER);
        Config qualifiedConfig = parseQualified(root, qualifier, appVersion);

        if (qualifiedConfig == null) {
            return defaultConfig;
        } else {
            return qualifiedConfig;
        }
    }

    @Nullable
    private Config parseQualified(@NonNull JsonObject root, String qualifier) {
        try {
            // A missing key reaches createConfig as null and ends up as a null Config. Only JSON
            // syntax errors are caught here.
            return createConfig(root.getAsJsonObject(qualifier));
        } catch (JsonSyntaxException parseException) {
            SPTLog.e(TAG, "Error parsing json configuration;" + parseException.getMessage());
            return null;
        }
    }

    @Nullable
    private Config createConfig(@NonNull JsonObject app) {
        // Gson returns null for a null element, so a missing entry becomes a null Config rather
        // than an exception.
        Config.Builder config = gson.fromJson(app, Config.Builder.class);
        return config == null ? null : config.build();
    }

    /**
     * Parse based on the qualifier and app version
     *
     * @param root The parsed structure of the configuration
     * @param qualifier The qualifier to parse
     * @param appVersion App version
     * @return The configuration that matches the qualifier and app version - the default
     *         configuration if no matching configuration could be found
     */
    private Config parseQualified(JsonObject root, String qualifier, int appVersion) {
        // Configs arrive sorted by descending minVersion, so the first one at or below appVersion
        // is the newest that applies. With minVersions 30, 20, 10 and appVersion 25, the entry
        // with 20 is picked.
        for (Config config : qualifiedConfigurationsSortedDescendingVersion(root, qualifier)) {
            if (config.minVersion <= appVersion) {
                return config;
            }
        }
        // When no qualified entry applies, the "default" entry is used.
        return parseQualified(root, DEFAULT_QUALIFIER);
    }

    @NonNull
    /**
     * Returns all configs that has the specified qualifier orderd by descending min version.
     */
    private List<Config> qualifiedConfigurationsSortedDescendingVersion(JsonObject root,
            String qualifier) {
        List<Config> subset = new ArrayList<>();

        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            // Keys match by prefix, so "com.foo.app" also takes "com.foo.app.beta" and
            // "com.foo.application". Non-object values are skipped. A null qualifier takes every
            // entry.
            if (qualifier != null && (!entry.getKey().startsWith(qualifier)
                    || !(entry.getValue() instanceof JsonObject))) {
                continue;
            }
            subset.add(createConfig((JsonObject) entry.getValue()));
        }

        Collections.sort(subset, new Comparator<Config>() {
            @Override
            public int compare(Config lhs, Config rhs) {
                // Negating the difference puts the larger minVersion first. Comparing 10 with 30
                // gives 20, so 30 sorts ahead.
                return -(lhs.minVersion - rhs.minVersion); // -1 means the second element is not
                                                           // considered to be 'greater than' the
                                                           // first
            }
        });

        return subset;
    }
}
