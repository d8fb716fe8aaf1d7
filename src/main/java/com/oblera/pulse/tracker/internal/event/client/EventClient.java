package com.oblera.pulse.tracker.internal.event.client;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.oblera.pulse.tracker.internal.event.dispatcher.Batch;
import com.oblera.pulse.tracker.internal.identity.manager.IdentificationManager;
import com.oblera.pulse.tracker.internal.identity.reference.IdentityHolder;
import com.oblera.pulse.tracker.internal.repository.Event;
import com.oblera.pulse.tracker.internal.repository.EventDao;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.SafeList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Keeps track of what the client wants to send.
 * <p>
 * Stores the events in a local database and notifies listeners whenever a new event has been saved.
 */
@WorkerThread
public class EventClient implements IdentificationManager.Listener {

    @NonNull
    private final HandlerWrapper businessThreadHandler;
    @NonNull
    private final HandlerWrapper clientThreadHandler;
    @NonNull
    private final EventFactory eventFactory;
    @NonNull
    private final EventDao eventDao;
    @NonNull
    private final IdentityHolder identityHolder;
    @NonNull
    private final SafeList<Listener> listeners;
    @NonNull
    private final List<CountDownLatch> latches;
    @NonNull
    private final List<SaveEventWithDependentIdentity> notReadyEvents;

    /* Cached runnable. */
    @NonNull
    private final Runnable notifyListenersRunnable;

    EventClient(
            @NonNull HandlerWrapper businessThreadHandler,
            @NonNull HandlerWrapper clientThreadHandler,
            @NonNull EventFactory eventFactory,
            @NonNull EventDao eventDao,
            @NonNull IdentityHolder identityHolder
    ) {
        this.businessThreadHandler = businessThreadHandler;
        this.clientThreadHandler = clientThreadHandler;
        this.eventFactory = eventFactory;
        this.eventDao = eventDao;
        this.identityHolder = identityHolder;
        this.latches = new LinkedList<>();
        this.notReadyEvents = new ArrayList<>();
        this.listeners = new SafeList<>();

        // This runnable is created once and reused for every saved event, instead of allocating a
        // new one per event.
        this.notifyListenersRunnable = new Runnable() {
            @Override
            public void run() {
                notifyListeners();
            }
        };
    }

    /**
     * Prepares the json, adds identity info into the data base then schedules the dispatch routine
     *
     * @param json The event as json string
     */
    @AnyThread
    private void addToDbAndNotify(@NonNull final String json, @Nullable final CountDownLatch latch) {
        // The identity id is read on the caller's thread when put is called. The event stays bound
        // to that identity even if the current identity changes before the save runs.
        long currentId = this.identityHolder.getCurrentIdentityId();
        final long identityId = currentId;

        final Runnable saveEventRunnable = new Runnable() {
            @Override
            public void run() {
                // The identity is looked up again when the save runs, so tracking permission is
                // checked at save time, not at put time.
                Identity identity = identityHolder.getIdentity(identityId);

                // Events are dropped when tracking is not allowed. On this path the latch is still
                // counted down, but listeners are not notified.
                if (identity.isTrackingAllowed()) {
                    Event event = eventFactory.create(json, identity);
                    saveEvent(event, latch);
                } else {
                    Log.d("PULSE", "Skipping event tracking not allowed");
                    if (null != latch) {
                        latch.countDown();
                    }
                }
            }
        };

        // This pairs the save step with the identity it waits for, so pruning can check that
        // identity's readiness later.
        final SaveEventWithDependentIdentity saveEvent = new SaveEventWithDependentIdentity(saveEventRunnable, currentId);

        final Runnable checkReadyRunnable = new Runnable() {
            @Override
            public void run() {
                Identity identity = identityHolder.getIdentity(identityId);
                boolean isReady = identity.isReady();

                // If the identity is not ready, the event is parked until onIdentificationDone.
                // Only then does pruneNotReadyEvents release it.
                if (isReady) {
                    clientThreadHandler.post(saveEventRunnable);
                } else {
                    // notReadyEvents is a plain ArrayList that is also touched from
                    // pruneNotReadyEvents. Every access must hold this lock.
                    synchronized (notReadyEvents) {
                        notReadyEvents.add(saveEvent);
                    }
                }
            }
        };

        this.clientThreadHandler.post(checkReadyRunnable);
    }

    /**
     * Add a new listener for saved events.
     *
     * @param listener The listener
     */
    public void addListener(@NonNull Listener listener) {
        this.listeners.add(listener);
    }

    void notifyListeners() {
        for (Listener listener : this.listeners) {
            listener.onNewEvent();
        }
    }

    @Override
    public void onIdentificationDone() {
        this.pruneNotReadyEvents();
    }

    void pruneNotReadyEvents() {
        synchronized (this.notReadyEvents) {
            if (!this.notReadyEvents.isEmpty()) {
                Iterator<SaveEventWithDependentIdentity> notReadyEventsIterator = this.notReadyEvents.iterator();

                while (notReadyEventsIterator.hasNext()) {
                    SaveEventWithDependentIdentity notReadyEvent = notReadyEventsIterator.next();
                    // Each parked event is checked against its own identity. Events whose identity
                    // is still not ready stay parked for the next call.
                    boolean isReady = this.identityHolder.getIdentity(notReadyEvent.getIdentityId()).isReady();

                    if (isReady) {
                        this.clientThreadHandler.post(notReadyEvent.saveEventRunnable);
                        // Removing through the iterator keeps the loop valid while the list
                        // changes.
                        notReadyEventsIterator.remove();
                    }
                }
            }
        }
    }

    /**
     * The call to remember an event, which will be sent
     *
     * @param jsonEventString a string in a json format describing an event or payload
     * @param latch           nullable latch that is counted down once the event has been handled
     */
    @AnyThread
    public void put(@NonNull String jsonEventString, @Nullable CountDownLatch latch) {
        this.addToDbAndNotify(jsonEventString, latch);
    }

    /**
     * Remove an added listener for saved events.
     *
     * @param listener The listener
     */
    public void removeListener(@NonNull Listener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Saves the event to database.
     */
    @WorkerThread
    void saveEvent(Event event, CountDownLatch latch) {
        // Events over the per-event limit are logged and not stored.
        if (Batch.hasSuitableLength(event)) {
            this.eventDao.add(event);
        } else {
            Log.e("PULSE", "event too big " + event.body);
        }

        // The latch is counted down whether or not the event was stored.
        if (null != latch) {
            latch.countDown();
        }

        // Listeners run on the business thread, and they are notified even when an oversized event
        // was dropped.
        businessThreadHandler.post(this.notifyListenersRunnable);
    }

    /**
     * Interface definition for a callback to be invoked when EventClient add new event to the database.
     */
    public interface Listener {

        /**
         * Called when new event has been saved to the database
         */
        void onNewEvent();
    }

    /**
     * This holds the save step together with the identity id captured at put time.
     */
    private static class SaveEventWithDependentIdentity {

        private Runnable saveEventRunnable;
        private long identityId;

        public SaveEventWithDependentIdentity(Runnable saveEventRunnable, long identityId) {
            this.saveEventRunnable = saveEventRunnable;
            this.identityId = identityId;
        }

        public long getIdentityId() {
            return this.identityId;
        }

        public Runnable getSaveEventRunnable() {
            return this.saveEventRunnable;
        }
    }
}
