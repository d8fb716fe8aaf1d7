/*
 * Forwards lifecycle owner start, resume, pause, stop and destroy events to the MapView set
 * through setMapView. Each callback is a no-op while no map view is set, so the map view can be
 * attached after the observer is registered.
 */
package it.subito.ralvedor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView

class MapViewLifecycleObserver : DefaultLifecycleObserver {

    private var mapView: MapView? = null

    fun setMapView(mapView: MapView?) {
        this.mapView = mapView
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapView?.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mapView?.onStop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapView?.onPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mapView?.onDestroy()
        // Dropping the reference after destroy stops later events from reaching a destroyed map
        // until setMapView is called again.
        mapView = null
    }
}
