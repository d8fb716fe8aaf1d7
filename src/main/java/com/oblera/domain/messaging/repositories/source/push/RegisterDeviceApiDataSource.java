/*
 * Registers a device through the REST interface and turns each HTTP response into a DTO that holds
 * only whether the status was successful. The user id is read from the request for the URL path,
 * and the same request is also sent as the body.
 */
package com.oblera.domain.messaging.repositories.source.push;

import io.reactivex.Observable;

public class RegisterDeviceApiDataSource implements RegisterDeviceDataSource {

    private final RegisterDeviceApiRest registerDeviceApiRest;

    public RegisterDeviceApiDataSource(RegisterDeviceApiRest registerDeviceApiRest) {
        this.registerDeviceApiRest = registerDeviceApiRest;
    }

    @Override
    public Observable<RegisterDeviceDTO> registerDevice(RegisterDeviceRequest registerDeviceRequest) {
        final String idUser = registerDeviceRequest.getUserId();
        // With Retrofit's RxJava adapter and a Response wrapper, a non-2xx reply still emits a DTO
        // built with false instead of an error; only transport failures reach onError.
        return registerDeviceApiRest.registerDevice(idUser, registerDeviceRequest)
                .map(response -> RegisterDeviceDTO.create(response.isSuccessful()));
    }

    @Override
    public void populateRegistration(RegisterDeviceRequest registerDeviceRequest,
            RegisterDeviceDTO registerDeviceDTO) {
    }

}
