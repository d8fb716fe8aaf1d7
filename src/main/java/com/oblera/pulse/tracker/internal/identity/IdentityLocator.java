package com.oblera.pulse.tracker.internal.identity;

import com.oblera.pulse.tracker.internal.repository.Identity;

/**
 * Interface used to lookup for identities.
 */
public interface IdentityLocator {

    /**
     * Get the current identity id.
     */
    long getCurrentIdentityId();

    /**
     * Get the identity corresponding to the id.
     *
     * @param identityId the identity id.
     *
     * @return the corresponding identity.
     */
    Identity getIdentity(long identityId);
}
