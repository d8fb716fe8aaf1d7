package com.oblera.pulse.tracker.internal.identity.client;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;
import com.oblera.pulse.tracker.internal.utils.SafeList;

import java.util.LinkedList;
import java.util.List;

/**
 * Queues identities created on any thread, saves them one at a time on the client thread, and then
 * notifies listeners on the business thread. A save always happens before the notification it
 * posts.
 */
@WorkerThread
public class IdentityClient {

    /**
     * Handler for business thread, used for notifying listeners.
     */
    @NonNull
    private final HandlerWrapper businessThreadHandler;
    /**
     * Handler for client thread, where identities are saved.
     */
    @NonNull
    private final HandlerWrapper clientThreadHandler;
    /**
     * Identity factory.
     */
    @NonNull
    private final IdentityFactory identityFactory;
    /**
     * The identity DAO.
     *
     * @see IdentityDao
     */
    @NonNull
    private final IdentityDao identityDao;
    /**
     * The identity list to populate and empty progressively.
     */
    @NonNull
    private final List<Identity> identities;
    /**
     * List of listeners to notify.
     */
    @NonNull
    private final SafeList<Listener> listeners;
    /**
     * Runnable used to save the identity on the client thread.
     */
    @NonNull
    private final Runnable saveIdentityRunnable;
    /**
     * Runnable used to notify the listeners from the business thread.
     */
    @NonNull
    private final Runnable notifyListenersRunnable;

    IdentityClient(@NonNull HandlerWrapper businessThreadHandler,
                   @NonNull HandlerWrapper clientThreadHandler,
                   @NonNull IdentityFactory identityFactory,
                   @NonNull IdentityDao identityDao) {
        this.businessThreadHandler = businessThreadHandler;
        this.clientThreadHandler = clientThreadHandler;
        this.identityFactory = identityFactory;
        this.identityDao = identityDao;

        identities = new LinkedList<>();
        listeners = new SafeList<>();

        // Both runnables are created once and reused for every post, so no object is allocated per
        // identity.
        saveIdentityRunnable = new Runnable() {
            @Override
            public void run() {
                saveIdentity();
            }
        };

        notifyListenersRunnable = new Runnable() {
            @Override
            public void run() {
                notifyListeners();
            }
        };
    }

    /**
     * Add the identity to the database and notify the listeners of the identity addition.
     *
     * @param identity the identity to add
     */
    @AnyThread
    private void addToDbAndNotify(@NonNull Identity identity) {
        // The identity is queued here and saved later on the client thread.
        synchronized (this) {
            // The queue is shared by callers on any thread and by the client thread, so every
            // access locks on this instance.
            identities.add(identity);
        }
        // Each queued identity posts exactly one save, and each save removes exactly one entry.
        // The queue is therefore never empty when a save runs.
        clientThreadHandler.post(saveIdentityRunnable);
    }

    /**
     * Adds a new listener to notify.
     *
     * @param listener the listener to register.
     */
    public void addListener(@NonNull Listener listener) {
        listeners.add(listener);
    }

    /**
     * Notifies all the listeners that a new identity has been created.
     */
    void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onNewIdentity();
        }
    }

    /**
     * Removes the listener added earlier.
     *
     * @param listener the listener to remove.
     */
    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Reset the environment id.
     */
    @AnyThread
    public void resetEnvironmentId() {
        addToDbAndNotify(identityFactory.createForEnvironmentId());
    }

    /**
     * Save the oldest identity.
     */
    void saveIdentity() {
        final Identity identity;
        synchronized (this) {
            // Removing index 0 takes the oldest entry first, so identities are stored in the order
            // they were created.
            identity = identities.remove(0);
        }
        // The database write runs outside the lock, so callers queueing new identities never wait
        // on the DAO.
        identityDao.add(identity);

        // Listeners are only told after the DAO write, so a listener that reads the database finds
        // the new identity.
        businessThreadHandler.post(notifyListenersRunnable);
    }

    /**
     * Set the tracking value.
     *
     * @param tracking the tracking value.
     */
    @AnyThread
    public void setTracking(int tracking) {
        addToDbAndNotify(identityFactory.createForTracking(tracking));
    }

    /**
     * Set the user id.
     */
    @AnyThread
    public void setUserId(@Nullable String userId) {
        addToDbAndNotify(identityFactory.createForUserId(userId));
    }

    /**
     * Listener used by other components to be notified when a new identity is created.
     */
    public interface Listener {

        /**
         * Called when a new identity is created.
         */
        void onNewIdentity();
    }
}
