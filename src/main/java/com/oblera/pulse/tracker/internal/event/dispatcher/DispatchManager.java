/*
 * Starts event dispatching once configuration provides a data collector URL. The constructor
 * registers a configuration listener whose callback runs setup, and setup reads the URL at that
 * moment. When the URL is empty dispatching stays off; otherwise setup builds an EventService over
 * the event store and an EventSender that runs on its own single-thread executor. The sender is
 * subscribed to the EventClient so that each saved event notifies it, and it is then told to
 * start.
 */
package com.oblera.pulse.tracker.internal.event.dispatcher;

import android.util.Log;

import androidx.annotation.NonNull;

import com.oblera.pulse.tracker.environment.PulseEnvironment;
import com.oblera.pulse.tracker.internal.config.ConfigurationManager;
import com.oblera.pulse.tracker.internal.di.Provider;
import com.oblera.pulse.tracker.internal.event.EventSender;
import com.oblera.pulse.tracker.internal.event.EventService;
import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.repository.EventDao;
import com.oblera.pulse.tracker.internal.utils.TextUtils;

import java.util.concurrent.Executors;

/**
 * This class is responsible for passing events to the EventService when the DataCollector URL is ready.
 */
public class DispatchManager {

    @NonNull
    private final ConfigurationManager configurationManager;

    @NonNull
    private final Provider<String> dataCollectorUrlProvider;
    @NonNull
    private final Provider<DataCollectorServiceWrapper> dataCollectorServiceWrapperProvider;
    @NonNull
    private final PulseEnvironment pulseEnvironment;

    @NonNull
    private final EventDao eventDao;
    @NonNull
    private final EventClient eventClient;

    /**
     * Assigned only by setup when a URL is available; it stays null otherwise.
     */
    private EventSender newEventSender;

    DispatchManager(
            @NonNull ConfigurationManager configurationManager,
            @NonNull Provider<String> dataCollectorUrlProvider,
            @NonNull Provider<DataCollectorServiceWrapper> dataCollectorServiceWrapperProvider,
            @NonNull EventDao eventDao,
            @NonNull EventClient eventClient,
            @NonNull PulseEnvironment pulseEnvironment
    ) {
        this.configurationManager = configurationManager;
        this.dataCollectorUrlProvider = dataCollectorUrlProvider;
        this.dataCollectorServiceWrapperProvider = dataCollectorServiceWrapperProvider;
        this.pulseEnvironment = pulseEnvironment;
        this.eventDao = eventDao;
        this.eventClient = eventClient;

        // this class needs to know when the data collector URL is ready, so we add ourself as a configuration listener
        this.configurationManager.addAndInvokeListener(new ConfigurationManager.Listener() {
            @Override
            public void onConfigured() {
                setup();
            }
        });
    }

    void setup() {
        // Each setup call reads the current URL, so an empty value at that moment leaves sending
        // disabled for that call.
        String url = this.dataCollectorUrlProvider.get();

        if (TextUtils.isEmpty(url)) {
            try {
                Log.w("PULSE", "Dispatching routine disabled because URL unknown.");
            } catch (Exception e) {
                // logging failures are ignored
            }
        } else {
            EventService eventService = new EventService(this.eventDao);
            // Each sender gets a newly created single-thread executor, so its tasks run off the
            // calling thread, one at a time, in submission order.
            this.newEventSender = new EventSender(eventService,
                    this.dataCollectorServiceWrapperProvider.get(),
                    this.pulseEnvironment.getApplicationContext(),
                    Executors.newSingleThreadExecutor());

            // After each save EventClient posts onNewEvent to its listeners on the business
            // thread, so from here on the sender is told about every newly saved event.
            this.eventClient.addListener(this.newEventSender);
            this.newEventSender.startIfNecessary();
        }
    }
}
