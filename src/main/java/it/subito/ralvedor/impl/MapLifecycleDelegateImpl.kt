/*
 * Passes the owner's lifecycle events on to a Google Maps MapView, which needs them to run its
 * map. The view is set with setMapView and can be null, in which case each event does nothing.
 * onCreate only calls the default implementation.
 */
package it.subito.ralvedor.impl

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.maps.MapView

class MapLifecycleDelegateImpl : DefaultLifecycleObserver {

    /**
     * Stays null until setMapView is called and again after onDestroy, so events outside that
     * window are no-ops.
     */
    private var mapView: MapView? = null

    fun setMapView(mapView: MapView?) {
        this.mapView = mapView
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapView?.onStart()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapView?.onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapView?.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mapView?.onStop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mapView?.onDestroy()
        // Dropping the reference after destroy keeps later events from reaching a destroyed map.
        mapView = null
    }
}
