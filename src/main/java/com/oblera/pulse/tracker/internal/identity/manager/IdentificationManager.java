/*
 * Starts the identification flow once configuration is available and relays each completed
 * identification to registered listeners. The constructor subscribes to ConfigurationManager, and
 * each onConfigured call runs setup. Setup checks the CIS URL, then creates a Processor whose
 * callback fans out to the listeners. It then creates a Source around that processor and asks it
 * to offer the next identity. source and processor are replaced on every setup run.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.utils.SafeList;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

public class IdentificationManager {

    @NonNull
    private final ConfigurationManager configurationManager;
    @NonNull
    private final Provider<String> cisUrlProvider;
    @NonNull
    private final SourceFactory sourceFactory;
    @NonNull
    private final ProcessorFactory processorFactory;
    @NonNull
    private final SafeList<Listener> listeners;

    @Nullable
    private Source source;
    @Nullable
    private Processor processor;


    /** Instances are created through {@link IdentificationDiModule}. */
    IdentificationManager(
            @NonNull ConfigurationManager configurationManager,
            @NonNull Provider<String> cisUrlProvider,
            @NonNull ProcessorFactory processorFactory,
            @NonNull SourceFactory sourceFactory) {

        this.configurationManager = configurationManager;
        this.cisUrlProvider = cisUrlProvider;
        this.sourceFactory = sourceFactory;
        this.processorFactory = processorFactory;

        // The listener list is created before subscribing to configuration, so a callback arriving
        // during construction still finds it ready for invokeListeners.
        listeners = new SafeList<Listener>();

        // Setting up is done when configuration is available
        configurationManager.addAndInvokeListener(new ConfigurationManager.Listener() {
            @Override
            public void onConfigured() {
                setup();
            }
        });
    }


    public void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    void invokeListeners() {
        for (Listener listener : listeners) {
            listener.onIdentificationDone();
        }
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }


    /**
     * Starts the Identification engine.
     */
    void setup() {
        // Skip setup if important configuration option is missing
        final String cisUrl = cisUrlProvider.get();
        // A null or empty URL, including the "" fallback from provideCisUrl, leaves source and
        // processor as they are. A later configuration event with a URL can still start the flow.
        if (TextUtils.isEmpty(cisUrl)) {
            try {
                Log.w("PULSE", "Identification routine disabled because URL unknown.");
            } catch (Exception ignored) {}
            return;
        }

        // The processor is built first because the source is created around it; offerNext then
        // starts feeding identities.
        processor = processorFactory.create(new Listener() {
            @Override
            public void onIdentificationDone() {
                invokeListeners();
            }
        });
        source = sourceFactory.create(processor);
        source.offerNext();
    }

    public interface Listener {

        /**
         * Invoked when there is new Identity to be broadcasted.
         */
        void onIdentificationDone();

    }

}
