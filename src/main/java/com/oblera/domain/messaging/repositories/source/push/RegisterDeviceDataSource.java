/*
 * Contract for device registration: registerDevice yields a result, and populateRegistration
 * passes a source the request together with its result.
 */
package com.oblera.domain.messaging.repositories.source.push;

import io.reactivex.Observable;

public interface RegisterDeviceDataSource {

    Observable<RegisterDeviceDTO> registerDevice(RegisterDeviceRequest registerDeviceRequest);

    void populateRegistration(RegisterDeviceRequest registerDeviceRequest,
            RegisterDeviceDTO registerDeviceDTO);

}
