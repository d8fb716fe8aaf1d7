/*
 * Sends the unregister call through the REST interface, passing user id, device type and token as
 * path segments. It maps each HTTP response to a DTO holding only whether the status was
 * successful.
 */
package com.oblera.domain.messaging.repositories.source.push;

import io.reactivex.Observable;

public class UnregisterDeviceApiDataSource implements UnregisterDeviceDataSource {

    private final UnregisterDeviceApiRest unregisterDeviceApiRest;

    public UnregisterDeviceApiDataSource(UnregisterDeviceApiRest unregisterDeviceApiRest) {
        this.unregisterDeviceApiRest = unregisterDeviceApiRest;
    }

    @Override
    public Observable<UnregisterDeviceDTO> unregisterDevice(
            UnregisterDeviceRequest unregisterDeviceRequest) {
        final String idUser = unregisterDeviceRequest.getUserId();
        // A non-2xx reply emits a DTO built with false instead of an error, because the adapter
        // wraps the reply in Response. Only network failures reach onError.
        return unregisterDeviceApiRest.unregisterDevice(idUser,
                unregisterDeviceRequest.getDeviceType(), unregisterDeviceRequest.getDeviceToken())
                .map(response -> UnregisterDeviceDTO.create(response.isSuccessful()));
    }

    @Override
    public void populateUnregistration(UnregisterDeviceRequest unregisterDeviceRequest,
            UnregisterDeviceDTO unregisterDeviceDTO) {
    }

}
