/*
 * Handles logout entirely on the device by calling closeSession on five session closers in a fixed
 * order, then reporting success to an optional callback. The one-argument logout passes a null
 * callback, so both overloads run the same closing sequence.
 */
package com.oblera.domain.messaging.usecases;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.BlockAgent;
import com.oblera.domain.messaging.CounterAgent;
import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.MessagingObjectLocator;
import com.oblera.domain.messaging.attachment.download.FileManager;
import com.oblera.domain.messaging.notifications.UnregisterDeviceCallback;

import timber.log.Timber;

import java.util.Arrays;
import java.util.List;

@AutoValue
public abstract class LocalLogout implements Logout {

    /**
     * Holds the closers in the order create passes them, so logout closes blockAgent first and
     * messagingObjectLocator last.
     */
    abstract List<CloseSession> closeSessionList();

    /**
     * Each argument must be a CloseSession to fit into this list, and Arrays.asList makes a
     * fixed-size list, so no closers can be added after creation.
     */
    public static LocalLogout create(BlockAgent blockAgent, MessagingAgent messagingAgent, CounterAgent counterAgent,
                                     FileManager fileManager, MessagingObjectLocator messagingObjectLocator) {
        return new AutoValue_LocalLogout(
                Arrays.asList(blockAgent, messagingAgent, counterAgent, fileManager, messagingObjectLocator));
    }

    @Override
    public void logout(String deviceId) {
        logout(deviceId, null);
    }

    @Override
    public void logout(String deviceId, UnregisterDeviceCallback unregisterDeviceCallback) {
        // If any closer throws, the loop stops, the closers after it are not called and neither is
        // the callback.
        for (CloseSession closeSession : closeSessionList()) {
            closeSession.closeSession();
        }
        // Null is accepted here because the one-argument overload passes it; otherwise success is
        // reported as true once every closer has returned.
        if (unregisterDeviceCallback != null) {
            unregisterDeviceCallback.onUnregisterFinish(true);
        }
        Timber.e("Device has been unregistered");
    }
}
