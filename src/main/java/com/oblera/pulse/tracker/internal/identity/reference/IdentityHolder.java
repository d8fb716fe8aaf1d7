package com.oblera.pulse.tracker.internal.identity.reference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;

/**
 * Numbers the identities: each new identity takes the next id, and events are bound to the id
 * current when they are tracked. The count goes on from the last stored identity; on an empty
 * store the first identity (id 0, every field unknown) is stored here, so events tracked before
 * any other identity have one to wait on until it is identified.
 */
public class IdentityHolder {

    @NonNull
    private final IdentityDao identityDao;

    private long currentId;

    /** Built on the business thread with the other components, so the store is read off the main thread. */
    @WorkerThread
    public IdentityHolder(@NonNull IdentityDao identityDao) {
        this.identityDao = identityDao;
        Identity last = identityDao.getLast();
        if (last == null) {
            identityDao.add(new Identity(0, Identity.CHANGED_ALL, null, null, null, Identity.UNKNOWN, Identity.UNKNOWN, false));
        }
        currentId = last != null ? last.id : 0;
    }

    /** Moves to a new identity and returns its id. */
    public synchronized long incrementAndGet() {
        return ++currentId;
    }

    /** The id of the newest identity. */
    public synchronized long getCurrentIdentityId() {
        return currentId;
    }

    /**
     * The stored identity with the given id. An id already handed out whose identity is still
     * queued for the store gets a not-ready one, so its events wait until it is stored and
     * identified.
     */
    @WorkerThread
    @Nullable
    public Identity getIdentity(long id) {
        Identity identity = identityDao.get(id);
        if (identity == null && id <= getCurrentIdentityId()) {
            return new Identity(id, Identity.CHANGED_ALL, null, null, null, Identity.UNKNOWN, Identity.UNKNOWN, false);
        }
        return identity;
    }
}
