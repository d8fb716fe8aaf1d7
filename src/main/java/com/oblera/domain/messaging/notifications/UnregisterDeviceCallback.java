package com.oblera.domain.messaging.notifications;

/**
 * Notified when unregistering the device from notifications has finished.
 */
public interface UnregisterDeviceCallback {

    /**
     * A boolean will be returned where 'true' is device unregistration finished successfully and 'false' otherwise.
     */
    void onUnregisterFinish(final boolean success);
}
