/*
 * Sends stored events to the collector on a background executor. A new-event notification calls
 * startIfNecessary, which submits an emit loop only if none is running. The loop checks the
 * network and pending events, sends the next batch and sleeps between attempts. The loop clears
 * the shared isRunning flag on exit, so a later notification can start a fresh loop.
 */
package com.oblera.pulse.tracker.internal.event;

import android.content.Context;
import android.util.Log;

import com.oblera.pulse.tracker.internal.event.client.EventClient;
import com.oblera.pulse.tracker.internal.event.dispatcher.Batch;
import com.oblera.pulse.tracker.internal.event.dispatcher.DataCollectorServiceWrapper;
import com.oblera.pulse.tracker.internal.network.NetworkUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class send the events from the pulse library to the dataCollectorService. It does this one batch at a time
 * and only sends events if there is no other sends in progress.
 */
public class EventSender implements EventClient.Listener {

    /**
     * Waits in milliseconds: 500 when idle, and 10,000 when offline or after a failed send.
     */
    private static final long DEFAULT_SLEEP_INTERVAL_MS = 500;
    private static final long NETWORK_UNAVAILABLE_SLEEP_INTERVAL_MS = 10 * 1000;
    private static final long FAILED_SEND_SLEEP_INTERVAL_MS = 10 * 1000;

    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private final Long delayMillis = DEFAULT_SLEEP_INTERVAL_MS;
    private final Long networkUnavailableDelayMillis = NETWORK_UNAVAILABLE_SLEEP_INTERVAL_MS;
    private final Long failedSendDelayMillis = FAILED_SEND_SLEEP_INTERVAL_MS;
    private final ExecutorService executorService;
    private final EventService eventService;
    private final DataCollectorServiceWrapper dataCollectorServiceWrapper;
    private final Context appContext;

    public EventSender(EventService eventService, 
                       DataCollectorServiceWrapper dataCollectorServiceWrapper,
                       Context appContext,
                       ExecutorService executorService) {
        this.eventService = eventService;
        this.dataCollectorServiceWrapper = dataCollectorServiceWrapper;
        this.appContext = appContext;
        this.executorService = executorService;
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(appContext);
    }

    private void runEmitLoop() {
        try {
            try {
                // The loop has no exit condition. It ends only when something throws, for example
                // an InterruptedException from sleep after shutdownNow interrupts the thread.
                while (true) {
                    if(!isNetworkAvailable()) {
                        // Without a network the loop sleeps 10 s and then still goes on to the
                        // event check in the same pass.
                        Thread.currentThread()
                                .sleep(networkUnavailableDelayMillis);
                    }

                    if(!eventService.hasEvents()) {
                        Thread.currentThread()
                                .sleep(delayMillis);
                        continue;
                    }
                    if(!emitBatch()) {
                        Log.e("PULSE", "Problem emitting batch- see previous log messages");
                        Thread.currentThread().sleep(failedSendDelayMillis);
                    }
                }

            } catch(Exception e) {
                Log.e("PULSE", "Uncaughted exeption " + e.getMessage());
            }
        } catch(Throwable e) {
            // NOP
        } finally {
            // Clearing the flag lets startIfNecessary submit a new loop after this one has ended
            // by an exception.
            isRunning.compareAndSet(true, false);
        }
    }

    boolean emitBatch() {
        Batch batch = eventService.getNextBatch();
        int responseCode = dataCollectorServiceWrapper.dispatchEvents(batch);
        // Only 200 and 400 count as handled. Any other code, for example 503, keeps the batch
        // stored, so a later pass sends it again after the failure wait.
        if(responseCode == 200 || responseCode == 400) {
            // a batch rejected with 400 is deleted too, so that an un-processable batch isn't retried forever
            eventService.delete(batch);
            return true;
        } else {
            Log.e("PULSE", "reponse code from collector  will retry" + responseCode);
            return false;
        }
    }

    @Override
    public void onNewEvent() {
        startIfNecessary();
    }

    public void shutdown() {
        // shutdownNow() stops new submissions and interrupts a loop that is already running.
        executorService.shutdownNow();
    }

    public void startIfNecessary() {
        // compareAndSet lets only one caller flip the flag from false to true, so concurrent
        // notifications submit at most one loop.
        if (isRunning.compareAndSet(false, true)) {
            executorService.submit(new Callable<Void>() {
                @Override
                public Void call() {
                    runEmitLoop();
                    return null;
                }
            });
        }
    }
}
