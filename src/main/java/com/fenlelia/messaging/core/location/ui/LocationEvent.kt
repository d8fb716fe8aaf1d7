/*
 * Sealed set of events for the location UI: two errors with no data, and events carrying an
 * address, a place position and name, or a location to send.
 */
package com.fenlelia.messaging.core.location.ui

import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.fenlelia.messaging.core.location.ui.model.Location
import com.google.android.gms.maps.model.LatLng

internal sealed interface LocationEvent {
    object LocationError : LocationEvent
    object LocationInfoError : LocationEvent
    data class ShowLocationAddress(val locationAddress: LocationAddress) : LocationEvent
    data class UpdatePlace(val placeLatLng: LatLng, val placeName: String) : LocationEvent
    data class SendLocation(val location: Location) : LocationEvent
}
