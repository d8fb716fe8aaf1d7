package com.oblera.pulse.tracker.internal.config;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.repository.Configuration;
import com.oblera.pulse.tracker.internal.repository.ConfigurationDao;
import com.oblera.pulse.tracker.internal.utils.SafeList;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

/**
 * Class that queues network requests to update configuration and notifies listeners after configuration is updated.
 */
public class ConfigurationManager {

    public interface Listener {
        void onConfigured();
    }

    @NonNull private final ConfigurationDao configurationDao;
    @NonNull private final NetworkTaskFactory networkTaskFactory;
    @NonNull private final Provider<String> baseUrlProvider;
    @NonNull private final SafeList<Listener> listeners;

    /** Current network request in progress */
    @Nullable private NetworkTask networkTask;

    /** Set true once the configuration has been downloaded and stored, or configuration was skipped because the
     *  URL is unknown. */
    private boolean isConfigured;

    ConfigurationManager(@NonNull final Provider<String> baseUrlProvider, @NonNull NetworkTaskFactory networkTaskFactory, @NonNull ConfigurationDao configurationDao) {
        this.baseUrlProvider = baseUrlProvider;
        this.networkTaskFactory = networkTaskFactory;
        this.configurationDao = configurationDao;
        this.listeners = new SafeList<>();
    }

    /**
     * Register listener for when configuration is fetched and stored on disk. If the configuration already is fetched
     * and stored on disk (by an earlier configure() call) the listener is invoked directly.
     *
     * @param listener Any listener to be notified
     */
    public void addAndInvokeListener(@NonNull Listener listener) {
        listeners.add(listener);
        // The listener stays registered, but once isConfigured is set configure() never notifies
        // again, so this direct call is its only notification.
        if(isConfigured) {
            listener.onConfigured();
        }
    }

    /**
     * Starts a network request to fetch configuration. Listener will be notified after it finishes. If network
     * request is already running, or the configuration already has been successfully finished before, no new request
     * is done.
     */
    public void configure() {
        // Don't configure multiple times in parallel
        if(networkTask != null || isConfigured) {
            // Once assigned, networkTask is never reset in this class, so each manager starts at
            // most one request.
            return;
        }

        // A null or empty URL counts as configured without any request. isConfigured becomes true,
        // so later configure() calls do nothing.
        if (TextUtils.isEmpty(baseUrlProvider.get())) {
            try {
                // A logging failure is ignored so it cannot stop the listeners from being
                // notified.
                Log.w("PULSE", "Configuration routine disabled because URL unknown.");
            } catch (Exception e) {
                // NOP
            }
            notifyListeners();
            return;
        } else {
            networkTask = networkTaskFactory.create(new NetworkTask.Callback() {
                @Override
                public void onConfigurationDownloaded(@NonNull Configuration configuration) {
                    // The configuration is saved before notifying, so listeners that read it from
                    // the DAO find the new value.
                    saveConfiguration(configuration);
                    notifyListeners();
                }
            });
            networkTask.start();
        }
    }

    void notifyListeners() {
        // The flag is set before iterating, so a listener that calls configure() or
        // addAndInvokeListener() sees the manager as configured.
        isConfigured = true;
        for (ConfigurationManager.Listener listener : listeners) {
            listener.onConfigured();
        }
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    void saveConfiguration(@NonNull Configuration configuration) {
        configurationDao.insert(configuration);
    }
}
