/*
 * Looks up the address for a transaction: the location repository supplies the raw location
 * stream, and the mapper turns each item it emits into a LocationAddress.
 */
package com.oblera.domain.messaging;

import com.oblera.domain.messaging.model.LocationAddress;
import com.oblera.domain.messaging.model.LocationAddressMapper;
import com.oblera.domain.messaging.repositories.repository.LocationRepository;

import io.reactivex.Observable;

@SuppressWarnings("WeakerAccess")
public class LocationAgent {
  private final LocationRepository locationRepository;
  private final LocationAddressMapper locationAddressMapper;

  public LocationAgent(LocationRepository locationRepository,
      LocationAddressMapper locationAddressMapper) {
    this.locationRepository = locationRepository;
    this.locationAddressMapper = locationAddressMapper;
  }

  public Observable<LocationAddress> getLocation(String transactionId) {
    // The mapper is used directly as the map function, so each item is converted one by one, and
    // errors or completion from the repository pass through unchanged.
    return locationRepository.getLocation(transactionId).map(locationAddressMapper);
  }
}
