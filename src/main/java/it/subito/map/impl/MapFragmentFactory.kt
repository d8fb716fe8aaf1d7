/*
 * Builds a MapFragment whose arguments bundle carries position, zoom, circle and pin under the
 * keys MapFragment reads.
 */
package it.subito.map.impl

import android.os.Bundle
import it.subito.map.api.MapPosition

class MapFragmentFactory {

    fun newInstance(mapPosition: MapPosition, zoom: Float, circle: Boolean, pin: Boolean) = MapFragment().apply {
        arguments = Bundle().apply {
            putParcelable("position", mapPosition)
            putFloat("zoom", zoom)
            putBoolean("circle", circle)
            putBoolean("pin", pin)
        }
    }
}
