/*
 * Shows service points as carrier-icon markers on a Google map, lets the user select one by
 * tapping it, and reports selection changes to the parent fragment. The map arrives asynchronously
 * through getMapAsync in onCreate. Until onMapReady stores it, every public call that needs the
 * map does nothing. showServicePoints, marker taps and map taps all follow the same sequence:
 * update selectedPoint, clear the map, start a camera update, and let buildCameraBounds reload the
 * icons so addServicePointMarker redraws each marker, enlarging the selected one. These paths
 * share selectedPoint, previousPoint, servicePoints and center as their state.
 */
package it.subito.transactions.impl.proximity.servicepointsselection.map

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import app.ui3.argumentLazyOrNull
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.ui.navigation2.DimensionUtils
import it.subito.transactions.api.common.domain.ServicePoint
import it.subito.transactions.impl.R
import cactus.tokens.toSpacings

@StabilityInferred(parameters = 0)
class MapViewFragment : SupportMapFragment(), OnMapReadyCallback {

    /**
     * Both listeners are taken from the parent fragment in onAttach and dropped in onDetach. Each
     * stays null when the parent doesn't implement its interface, and the calls made through it
     * are then skipped.
     */
    private var parentListener: MapLocationListener? = null
    private var callbacks: ServicePointsMapEvents? = null
    /**
     * Optional start coordinates read from the fragment arguments. When either is missing,
     * onMapReady falls back to the matching initial coordinate.
     */
    private val latitude: Lazy<Number?> = argumentLazyOrNull(EXTRA_LATITUDE)
    private val longitude: Lazy<Number?> = argumentLazyOrNull(EXTRA_LONGITUDE)
    private var map: GoogleMap? = null
    private var servicePoints: List<ServicePoint> = emptyList()
    /**
     * The selection in place before the last showServicePoints call, which is the only method that
     * sets it. addServicePointMarker uses it to shrink that marker back from 1.5x.
     */
    private var previousPoint: ServicePoint? = null
    var selectedPoint: ServicePoint? = null
        private set
    /**
     * Camera target from the last time the camera went idle. When there are no service points, a
     * deselection zooms back to this position.
     */
    var center: LatLng = LatLng(INITIAL_LATITUDE, INITIAL_LONGITUDE)
        private set

    /**
     * Before onMapReady has stored the map, this does nothing. The other three insets are always
     * reset to 0.
     */
    fun setMapBottomPadding(paddingDp: Int) {
        map?.setPadding(0, 0, 0, paddingDp)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentListener = parentFragment as? MapLocationListener

        callbacks = parentFragment as? ServicePointsMapEvents
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onMapReady runs later, once the map is ready, and map stays null until then.
        getMapAsync(this)
    }

    override fun onDetach() {
        super.onDetach()

        parentListener = null
        callbacks = null
    }

    override fun onMapReady(googleMap: GoogleMap) {
        view?.contentDescription = resources.getString(R.string.service_points_map_description)

        // The map is stored before the setup below, so setMapBottomPadding inside apply already
        // reaches it.
        map = googleMap
        map?.apply {
            isBuildingsEnabled = false
            uiSettings.isZoomGesturesEnabled = true
            uiSettings.isZoomControlsEnabled = false
            MapStyleOptions.loadRawResourceStyle(
                requireContext(),
                R.raw.service_points_map_style
            )
                .also { style ->
                    setMapStyle(style)
                }

            // moveCamera jumps without animation. With no arguments, the initial coordinates give
            // the wide INITIAL_ZOOM, and any other position gets ZOOM (see zoomCameraTo).
            moveCamera(
                zoomCameraTo(
                    LatLng(
                        latitude.value?.toDouble() ?: INITIAL_LATITUDE,
                        longitude.value?.toDouble() ?: INITIAL_LONGITUDE
                    )
                )
            )

            setMapBottomPadding(0)

            // Marker taps toggle the selection; onMarkerClick consumes the event.
            setOnMarkerClickListener { marker ->
                onMarkerClick(this, marker)
            }

            // Clicking the map clears the selected point
            setOnMapClickListener {
                onMapClick(this, it)
            }

            // Every camera movement start, whatever its cause, tells the parent whether location
            // can be enabled.
            setOnCameraMoveStartedListener(::notifyParentSelection)

            // Keeps center in step with where the camera last came to rest.
            setOnCameraIdleListener {
                onCameraIdle(this)
            }
        }
    }

    /**
     * Notify the parent fragment whether the location feature
     * should be enabled or disabled.
     *
     * It is enabled when there's no point selected.
     */
    private fun notifyParentSelection(reason: Int) {
        // The reason code is ignored; only whether a point is selected matters.
        parentListener?.setLocationEnabled(selectedPoint == null)
    }

    private fun onMapClick(map: GoogleMap, clickedMarker: LatLng) {
        // Cleared before buildCameraBounds runs, so the markers redrawn after the clear below are
        // not drawn as selected.
        selectedPoint = null

        // The move-started listener is detached while the map is cleared and the camera update is
        // started, then reattached below.
        map.setOnCameraMoveStartedListener(null)

        // clear removes every marker; buildCameraBounds adds them back as their icons load.
        map.clear()

        map.animateCamera(
            if (servicePoints.isEmpty()) {
                // No service points found, move the camera to the current center.
                zoomCameraTo(center)
            } else {
                // No service point selected, zoom out to show all points.
                buildCameraBounds()
            }
        )

        map.setOnCameraMoveStartedListener(::notifyParentSelection)

        // Reports the deselection to the parent through onMapReady.
        callbacks?.onMapReady()
    }

    private fun onCameraIdle(it: GoogleMap) {
        center = it.cameraPosition.target
    }

    /**
     * Builds a camera update which bounds all the service points and adds
     * a marker for each of them once its icon is loaded.
     */
    private fun buildCameraBounds(): CameraUpdate {
        // build() throws when nothing was included. Callers only reach this method with a
        // non-empty servicePoints list: they either check isEmpty first or, in onMarkerClick, have
        // just found a point in the list.
        val builder = LatLngBounds.builder()
        // Each point is added to the bounds at once, but its marker is added only when Glide
        // delivers the icon. Markers therefore appear asynchronously, in any order, after the
        // camera update has started.
        servicePoints.forEach { point ->
            val markerCoordinates = LatLng(point.lat, point.lng)
            builder.include(markerCoordinates)

            "https://assets.marketplace.example/static/icons/servicepoint/${point.carrierId}@3x.png"
                .also { iconUrl ->
                    Glide.with(this).asBitmap()
                        .load(iconUrl)
                        .into(
                            object : CustomTarget<Bitmap>() {
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    // No-op
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // Reads selectedPoint and previousPoint at the moment the icon
                                    // arrives, not when the load started.
                                    addServicePointMarker(resource, markerCoordinates, point)
                                }
                            }
                        )
                }
        }

        // The bounds padding is the design-system edge spacing converted from dp to pixels.
        val margin = DimensionUtils.dpToPx(requireContext(), resources.toSpacings.edgeSpacing.toFloat()).toInt()

        return CameraUpdateFactory.newLatLngBounds(builder.build(), margin)
    }

    /**
     * Shows [servicePoints] on the map and selects [selectedPoint].
     */
    fun showServicePoints(
        lat: Double,
        lng: Double,
        servicePoints: List<ServicePoint>,
        selectedPoint: ServicePoint?
    ) {
        // Without a map, the whole call is ignored, including the selection fields.
        map?.let { googleMap ->
            previousPoint = this.selectedPoint
            this.selectedPoint = selectedPoint

            // Here we check that current and new service points lists are
            // different, so to avoid unnecessary update. If the new list is
            // equal to the current one it's considered as not provided.
            (
                if (servicePoints == this.servicePoints) {
                    // With an equal list nothing is redrawn; only selectedPoint and previousPoint
                    // change, as set above.
                    null
                } else {
                    servicePoints
                }
                )?.let { newData ->
                    this.servicePoints = newData

                    googleMap.setOnCameraMoveStartedListener(null)

                    googleMap.clear()

                    googleMap.animateCamera(
                        if (newData.isEmpty()) {
                            // With no points to bound, zoom on the given position instead.
                            zoomCameraTo(LatLng(lat, lng))
                        } else {
                            // Besides returning the bounds, this reloads the icons and redraws
                            // every marker against the new selection.
                            buildCameraBounds()
                        }
                    )
                    googleMap.setOnCameraMoveStartedListener(::notifyParentSelection)
                }
        }
    }

    private fun addServicePointMarker(
        resource: Bitmap,
        markerCoordinates: LatLng,
        point: ServicePoint
    ) {
        // Both comparisons happen at icon-load time. A point equal to neither gets a plain marker
        // with no animation.
        val selected = point == selectedPoint
        val wasSelected = point == previousPoint

        // Every icon is drawn at WIDTH_MARKER x HEIGHT_MARKER pixels, whatever its source size,
        // and the scale animation multiplies these base dimensions.
        val scaledBitmap = Bitmap.createScaledBitmap(
            resource,
            WIDTH_MARKER,
            HEIGHT_MARKER,
            false
        )

        MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
            .position(markerCoordinates)
            .also { marker ->
                map?.addMarker(marker)
                    ?.apply {
                        // The tag carries the point id, which onMarkerClick matches back against
                        // servicePoints.
                        tag = point.id
                    }?.let { marker ->
                        // Animate the marker only if selected/unselected
                        if (selected) {
                            // For example, 81 x 110 grows to 121 x 165, with fractions truncated.
                            // A point that is both selected and previously selected takes this
                            // branch.
                            animateMarkerScale(marker, scaledBitmap, 1.0f, 1.5f)
                        } else if (wasSelected) {
                            animateMarkerScale(marker, scaledBitmap, 1.5f, 1.0f)
                        }
                    }
            }
    }

    private fun onMarkerClick(map: GoogleMap, clickedMarker: Marker): Boolean {
        // first throws NoSuchElementException when no point's id equals the tag's string. Tags
        // only ever come from points in servicePoints.
        val servicePoint = servicePoints.first { it.id == clickedMarker.tag.toString() }

        val formerPoint = selectedPoint

        // Tapping the already selected point again gives null here, which deselects it.
        selectedPoint = servicePoint
            .takeIf { it != formerPoint }

        map.setOnCameraMoveStartedListener(null)

        map.clear()

        // In both branches buildCameraBounds redraws every marker after the clear. When a new
        // point is selected, its bounds are discarded, and the camera zooms to ZOOM on the tapped
        // marker instead.
        val update = if (servicePoint == formerPoint) {
            // The selected point is clicked again: deselect it and zoom out to show all points.
            if (servicePoints.isEmpty()) {
                // No service points found, move the camera to the current center.
                zoomCameraTo(center)
            } else {
                buildCameraBounds()
            }
        } else {
            // A new service point is selected, zoom on it.
            buildCameraBounds()
            zoomCameraTo(clickedMarker.position)
        }
        map.animateCamera(update)
        map.setOnCameraMoveStartedListener(::notifyParentSelection)

        // A deselection is reported through onMapReady, like a map tap. A new selection passes the
        // point to onServicePointClicked.
        if (servicePoint == formerPoint) {
            callbacks?.onMapReady()
        } else {
            callbacks?.onServicePointClicked(servicePoint)
        }
        // Returning true consumes the click, so the map's default marker-click behaviour does not run.
        return true
    }

    private fun animateMarkerScale(
        marker: Marker,
        bitmap: Bitmap,
        fromScale: Float,
        toScale: Float
    ) {
        ValueAnimator.ofFloat(fromScale, toScale).apply {
            // Runs for 150 ms at a linear rate. On each frame, MarkerScaleListener rescales the
            // base bitmap by the animated factor.
            duration = 150
            interpolator = LinearInterpolator()
            addUpdateListener(MarkerScaleListener(bitmap, marker))
        }.start()
    }

    /**
     * Zooms on [center]: to [INITIAL_ZOOM] when it is the initial center,
     * otherwise to [ZOOM].
     */
    private fun zoomCameraTo(center: LatLng): CameraUpdate {
        // This is an exact double comparison. Only the precise initial coordinates, such as the
        // fallback in onMapReady, give INITIAL_ZOOM 5.43; a center off by any amount gets 17.
        val zoom = if (center.latitude == INITIAL_LATITUDE && center.longitude == INITIAL_LONGITUDE) {
            INITIAL_ZOOM
        } else {
            ZOOM
        }

        return CameraUpdateFactory.newLatLngZoom(center, zoom)
    }

    companion object {
        val TAG: String = Companion::class.java.simpleName

        private const val EXTRA_LATITUDE = "EXTRA_LATITUDE"
        private const val EXTRA_LONGITUDE = "EXTRA_LONGITUDE"
        private const val INITIAL_LATITUDE = 42.5070689
        private const val INITIAL_LONGITUDE = 12.5340431
        /**
         * Base marker icon size in pixels, before any scale animation.
         */
        private const val WIDTH_MARKER = 81
        private const val HEIGHT_MARKER = 110
        private const val INITIAL_ZOOM = 5.43f
        private const val ZOOM = 17f
    }
}
