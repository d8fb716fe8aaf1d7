package com.fenlelia.messaging.core.notification.ui

/**
 * Being a fun interface, a lambda can supply it; the name may be null.
 */
public fun interface UserNameProvider {
    /**
     * This method provide the name of the user.
     *
     * @return [String] name of user
     */
    public fun provideUserName(): String?
}
