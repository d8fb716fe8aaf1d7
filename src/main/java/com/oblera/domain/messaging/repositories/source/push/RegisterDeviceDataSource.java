package com.oblera.domain.messaging.repositories.source.push;

import io.a.r;

/**
 * registerDevice answers a registration; populateRegistration lets a source record the outcome.
 */
public interface RegisterDeviceDataSource {

    r<RegisterDeviceDTO> registerDevice(RegisterDeviceRequest registerDeviceRequest);

    void populateRegistration(RegisterDeviceRequest registerDeviceRequest,
            RegisterDeviceDTO registerDeviceDTO);

}
