/*
 * Turns coordinates into a LocationAddress holding the first full address line and a short street
 * name. A blocking Geocoder lookup runs inside a deferred Observable, and the map step then
 * derives the name from the result. Missing parts become empty strings, so the name falls back
 * from street to feature name to country.
 */
package com.oblera.domain.messaging.ui.actions;

import android.location.Address;
import android.location.Geocoder;

import kotlin.collections.CollectionsKt;

import com.oblera.domain.messaging.model.LocationAddress;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public final class GenerateLocationAddress {
  public Observable<LocationAddress> execute(final Geocoder geoCoder, final double latitude,
      final double longitude) {

    // fromCallable defers the lookup until subscription and asks for at most one result; an
    // IOException is emitted as onError.
    Observable<LocationAddress> map = Observable.fromCallable(new Callable<List<Address>>() {
      @Override public List<Address> call() throws IOException {
        return geoCoder.getFromLocation(latitude, longitude, 1);
      }
    }).map(new Function<List<Address>, LocationAddress>() {
      @Override public LocationAddress apply(List<Address> addresses) {
        // A null result throws inside map, so the subscriber gets an error instead of an address.
        if(CollectionsKt.g(addresses) == null) {
          throw new IndexOutOfBoundsException();
        }
        Address address = CollectionsKt.g(addresses);
        String formattedAddress = address.getAddressLine(0);
        String thoroughfare = address.getThoroughfare();
        String subPremise = address.getSubThoroughfare();
        String featureName = address.getFeatureName();
        String country = address.getCountryName();
        if (thoroughfare == null) {
          thoroughfare =    "";
        }
        // The house number is kept only when a street exists. For example, street "Main St" with
        // number "12" gives "Main St, 12", while a number with no street gives "".
        if (subPremise == null || thoroughfare.isEmpty()) {
          subPremise = "";
        } else {
          subPremise = ", " + subPremise;
        }
        if (featureName == null) {
          featureName = "";
        }

        String streetName = thoroughfare + subPremise;
        if (country == null) {
          country = "";
        }
        // Without a street, fall back to the feature name, then to the country.
        if (streetName.isEmpty()) {
          if (!featureName.isEmpty()) {
            streetName = featureName;
          } else {
            streetName = country;
          }
        }
        return new LocationAddress(formattedAddress, streetName);
      }
    });
    return map;
  }
}
