/*
 * Contract for turning a latLng string into a LocationAddressDTO, delivered through an Observable.
 */
package com.oblera.domain.messaging.repositories.source.location;

import com.oblera.domain.messaging.repositories.model.dto.LocationAddressDTO;

import io.reactivex.Observable;

public interface LocationDataSource {
    Observable<LocationAddressDTO> getLocation(String latLng);
}
