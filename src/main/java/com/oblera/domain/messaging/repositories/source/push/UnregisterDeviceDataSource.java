package com.oblera.domain.messaging.repositories.source.push;

import io.a.r;

/**
 * Mirrors RegisterDeviceDataSource: answer an unregistration, then optionally record it.
 */
public interface UnregisterDeviceDataSource {

    r<UnregisterDeviceDTO> unregisterDevice(
            UnregisterDeviceRequest unregisterDeviceRequest);

    void populateUnregistration(UnregisterDeviceRequest unregisterDeviceRequest,
            UnregisterDeviceDTO unregisterDeviceDTO);

}
