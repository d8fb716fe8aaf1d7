/*
 * Converts a MapPosition into a LatLng by unwrapping its latitude and longitude values.
 */
package it.subito.map.impl

import com.google.android.gms.maps.model.LatLng
import it.subito.map.api.MapPosition

internal fun MapPosition.toLatLng() = LatLng(latitude.value, longitude.value)
