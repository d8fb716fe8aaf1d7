/*
 * Supplies not-ready identities in id order. The first retrieval takes the oldest not-ready row,
 * and later ones look only at the id right after the last one handed out. A new-identity event
 * from IdentityClient triggers offerNext, so newly stored rows can be picked up.
 */
package com.oblera.pulse.tracker.internal.identity.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oblera.pulse.tracker.internal.components.DataProcessor;
import com.oblera.pulse.tracker.internal.components.DataSource;
import com.oblera.pulse.tracker.internal.identity.client.IdentityClient;
import com.oblera.pulse.tracker.internal.repository.Identity;
import com.oblera.pulse.tracker.internal.repository.IdentityDao;
import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

class Source extends DataSource<Identity> {

    @NonNull
    private final IdentityDao identityDao;
    @NonNull
    private final IdentityClient identityClient;
    /**
     * -1 means nothing has been handed out yet; the value moves only when a row is returned.
     */
    private long lastOffered = -1;

    Source(
        @NonNull HandlerWrapper businessThreadHandler,
        @NonNull DataProcessor<Identity> processor,
        @NonNull IdentityDao identityDao,
        @NonNull IdentityClient identityClient
    ) {
        super(businessThreadHandler, processor);
        this.identityDao = identityDao;
        this.identityClient = identityClient;

        identityClient.addListener(new IdentityClient.Listener() {
            @Override
            public void onNewIdentity() {
                offerNext();
            }
        });
    }

    @Nullable
    @Override
    protected Identity retrieveData() {
        Identity identity;
        if (lastOffered == -1) {
            identity = identityDao.getOldestNotReady();
        } else {
            // Example: after id 7 only id 8 is checked. If it is missing or already ready, null is
            // returned and lastOffered stays 7, so the next call checks 8 again.
            identity = retrieveNotReadyIdentity(lastOffered + 1);
        }

        if (identity == null) {
            return null;
        } else {
            lastOffered = identity.id;
            return identity;
        }
    }

    @Nullable
    private Identity retrieveNotReadyIdentity(long id) {
        Identity identity = identityDao.get(id);
        if (identity != null && !identity.isReady()) {
            return identity;
        } else {
            return null;
        }
    }
}
