package com.oblera.domain.messaging.notifications;

import io.reactivex.Single;

/**
 * A Single yields one token or an error, not later token changes.
 */
public interface DeviceTokenProvider {

    /**
     * @return the current device token.
     */
    Single<String> provideDeviceToken();
}
