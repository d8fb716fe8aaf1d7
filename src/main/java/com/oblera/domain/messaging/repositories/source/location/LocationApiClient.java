/*
 * Turns a latLng string into a LocationAddressDTO by passing it with the stored key to
 * LocationApiRest and mapping each emitted result through LocationAddressDTOMapper.
 */
package com.oblera.domain.messaging.repositories.source.location;

import com.oblera.domain.messaging.repositories.mapper.LocationAddressDTOMapper;
import com.oblera.domain.messaging.repositories.model.dto.LocationAddressDTO;

import io.reactivex.Observable;

public class LocationApiClient implements LocationDataSource {
    private final String googleApiKey;
    private final LocationApiRest locationApiRest;
    private final LocationAddressDTOMapper locationAddressDTOMapper;

    public LocationApiClient(String googleApiKey, LocationApiRest locationApiRest, LocationAddressDTOMapper locationAddressDTOMapper) {
        this.googleApiKey = googleApiKey;
        this.locationApiRest = locationApiRest;
        this.locationAddressDTOMapper = locationAddressDTOMapper;
    }

    @Override
    public Observable<LocationAddressDTO> getLocation(String latLng) {
        // The null key is checked on each call, not in the constructor, so a client built without
        // a key still constructs, but every lookup emits IllegalStateException without sending a
        // request.
        if (googleApiKey == null) {
            return Observable.error(new IllegalStateException());
        }
        return locationApiRest.getLocation(latLng, googleApiKey).map(locationAddressDTOMapper);
    }
}
