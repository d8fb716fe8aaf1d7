/*
 * Maps a location lookup response to a LocationAddressDTO with the first result's formatted
 * address and address components. A missing or empty result list, or a first result without
 * components, raises IllegalStateException, which an RxJava chain delivers as an error.
 */
package com.oblera.domain.messaging.repositories.mapper;

import com.oblera.domain.messaging.repositories.model.api.LocationApiResult;
import com.oblera.domain.messaging.repositories.model.api.LocationApiResultItem;
import com.oblera.domain.messaging.repositories.model.dto.LocationAddressDTO;

import io.reactivex.functions.Function;

public final class LocationAddressDTOMapper implements Function<LocationApiResult, LocationAddressDTO> {
    @Override
    public LocationAddressDTO apply(final LocationApiResult locationApiResult) {
        if (locationApiResult.getResults() == null || locationApiResult.getResults().isEmpty()) {
            throw new IllegalStateException("LocationApiResult is getting invalid response");
        }
        // Any later results are ignored; only index 0 is mapped.
        LocationApiResultItem locationApiResultItem = locationApiResult.getResults().get(0);
        // The formatted address itself is not checked and may be null.
        String formattedAddress = locationApiResultItem.getFormattedAddress();
        if ((locationApiResultItem.getLocationApiResultAddressComponentItem() == null)
                || locationApiResultItem.getLocationApiResultAddressComponentItem().isEmpty()) {
            throw new IllegalStateException("LocationApiResult is getting invalid response");
        }
        return new LocationAddressDTO(formattedAddress, locationApiResultItem.getLocationApiResultAddressComponentItem());
    }
}
