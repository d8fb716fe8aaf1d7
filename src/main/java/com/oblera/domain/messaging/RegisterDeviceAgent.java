/*
 * Registers and unregisters this device for push messages. Registration runs through the
 * authenticated agent, so the request carries the current session id along with the token and SDK
 * version. The registration result is reduced to its registered flag. Unregistration needs no
 * session: it builds its request from the given user id, timestamp and device id, then maps the
 * response to its unregistered flag.
 */
package com.oblera.domain.messaging;

import com.google.auto.value.AutoValue;
import com.oblera.domain.messaging.base.session.AuthenticatedAgent;
import com.oblera.domain.messaging.repositories.repository.RegisterDeviceRepository;
import com.oblera.domain.messaging.repositories.repository.UnregisterDeviceRepository;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceDTO;
import com.oblera.domain.messaging.repositories.source.push.RegisterDeviceRequest;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceDTO;
import com.oblera.domain.messaging.repositories.source.push.UnregisterDeviceRequest;

import io.reactivex.Single;

@AutoValue
public abstract class RegisterDeviceAgent {

    /**
     * The AutoValue subclass receives the three collaborators in this order, matching the abstract
     * accessors below.
     */
    public static RegisterDeviceAgent create(final RegisterDeviceRepository registerDeviceRepository,
                                      final UnregisterDeviceRepository unregisterDeviceRepository,
                                      final AuthenticatedAgent authenticatedAgent) {
        return new AutoValue_RegisterDeviceAgent(registerDeviceRepository, unregisterDeviceRepository, authenticatedAgent);
    }

    abstract RegisterDeviceRepository registerDeviceRepository();

    abstract UnregisterDeviceRepository unregisterDeviceRepository();

    abstract AuthenticatedAgent authenticatedAgent();

    public Single<Boolean> registerDevice(final String token,
                                          final String androidSdkVersion) {
        // executeWithSession returns a stream, so singleOrError turns it into a Single. That
        // Single succeeds only when exactly one value arrives; an empty stream, or a stream with
        // two or more values, becomes an error.
        return authenticatedAgent().executeWithSession(session -> registerDeviceRepository()
                .registerDevice(RegisterDeviceRequest.create(session.getId(),
                        androidSdkVersion,
                        token)))
                .map(RegisterDeviceDTO::isRegistered).singleOrError();
    }

    public Single<Boolean> unregisterDevice(final String userId,
                                            final String deviceId,
                                            final String timestamp) {
        return unregisterDeviceRepository()
                .unregisterDevice(UnregisterDeviceRequest.create(userId, timestamp, deviceId))
                .map(UnregisterDeviceDTO::isUnregistered);
    }
}
