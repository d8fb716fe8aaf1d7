/*
 * Builds an ad's map view and embeds a map fragment centered on the ad's coordinates when they are
 * present and numeric.
 */
package app.ui.callbacks

import android.app.Activity
import ads2.Ad
import app.ui3.getAppCompatActivity
import app.ui3.hide
import app.ui3.show
import it.subito.map.api.Latitude
import it.subito.map.api.Longitude
import it.subito.map.api.MapPosition
import it.subito.map.impl.view.AdMapView

internal class AdMapViewFactory(private val activity: Activity) {

    fun createAdView(ad: Ad): AdMapView {
        val mapView = AdMapView(activity)
        // The view starts hidden. It is shown only if the mapData has a latitude and a longitude
        // that both parse as doubles. Otherwise no map fragment is added.
        mapView.hide(false)

        ad.mapData?.let {
            it.latitude?.toDoubleOrNull()?.let { latitude ->
                it.longitude?.toDoubleOrNull()?.let { longitude ->
                    mapView.show(false)
                    // The fragment comes from the view's own factory and uses the fixed zoom
                    // level.
                    val mapFragment = mapView.mapFragmentFactory.newInstance(
                        MapPosition(
                            latitude = Latitude(latitude),
                            longitude = Longitude(longitude)
                        ),
                        MAP_ZOOM_LEVEL,
                        true,
                        false,
                    )

                    // The fragment fills the map view's own id as its container, through the
                    // AppCompatActivity found from the view; commit schedules the transaction, so
                    // the fragment attaches later.
                    mapView.getAppCompatActivity()
                        .supportFragmentManager
                        .beginTransaction()
                        .replace(mapView.id, mapFragment)
                        .commit()
                }
            }
        }

        return mapView
    }

    private companion object {
        /**
         * The same zoom applies to every map this factory creates.
         */
        private const val MAP_ZOOM_LEVEL = 14f
    }
}
