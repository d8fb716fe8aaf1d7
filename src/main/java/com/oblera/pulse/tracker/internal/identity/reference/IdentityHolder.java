package com.oblera.pulse.tracker.internal.identity.reference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;

/**
 * Numbers the identities: each new identity takes the next id, and events are bound to the id
 * current when they are tracked. The count goes on from the last stored identity.
 */
public class IdentityHolder {

    @NonNull
    private final IdentityDao identityDao;

    private long currentId = -1;

    public IdentityHolder(@NonNull IdentityDao identityDao) {
        this.identityDao = identityDao;
    }

    private void loadIfNeeded() {
        if (currentId < 0) {
            Identity last = identityDao.getLast();
            currentId = last != null ? last.id : 0;
        }
    }

    /** Moves to a new identity and returns its id. */
    public synchronized long incrementAndGet() {
        loadIfNeeded();
        return ++currentId;
    }

    /** The id of the newest identity. */
    public synchronized long getCurrentIdentityId() {
        loadIfNeeded();
        return currentId;
    }

    /** The stored identity with the given id. */
    @WorkerThread
    @Nullable
    public Identity getIdentity(long id) {
        return identityDao.get(id);
    }
}
