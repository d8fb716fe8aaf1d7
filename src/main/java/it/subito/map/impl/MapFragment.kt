/*
 * Shows a static, non-interactive map centred on a position taken from the fragment arguments.
 * onAttach injects the dependencies and, when the feature flag enables it, initializes the maps
 * SDK on the dispatcher the flag selects. onCreate requests the map, and onMapReady sets the
 * style, the optional pin, the optional area circle, the camera and a tap listener. The circle is
 * redrawn on every stateSubject emission, and the subscription sits in disposables until
 * onDestroy. A tap hands off to network, which opens a geo: intent or shows an error toast.
 */
package it.subito.map.impl

import injection.FragmentInjector
import io.reactivex.disposables.CompositeDisposable
import app.logging.Logs
import app.ui3.argumentLazy
import app.ui3.argumentLazyWithDefault
import app.vertical.StateSource
import app.vertical2.VerticalColorResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import it.subito.common.ui.widget.ToastProxyImpl
import it.subito.map.api.MapPosition
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.Vertical
import javax.inject.Inject
import kotlinx.coroutines.launch
import feature.toggles.FeatureFlags
import toggles.addetail.MapInitializationModeToggle
import toggles.addetail.MapInitializationModeToggle.MapInitializationMode
import toggles.addetail.MapInitializationModeToggle.InitThread

class MapFragment : OnMapReadyCallback, SupportMapFragment() {

    /**
     * These four keys match the ones MapFragmentFactory writes into the arguments bundle.
     */
    private val positionState by argumentLazy<MapPosition>("position")
    private val zoomState by argumentLazyWithDefault("zoom", 0f)
    private val circleState by argumentLazyWithDefault("circle", false)
    private val pinState by argumentLazyWithDefault("pin", false)

    /**
     * Holds the stateSubject subscription made in onMapReady, so onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Last circle added by drawAreaCircle; it is removed before the next one is added, so at most
     * one circle is on the map.
     */
    private var circleOverlay: Circle? = null

    @Inject
    lateinit var toastProxy: ToastProxyImpl

    @Inject
    lateinit var mapInitializationModeToggle: MapInitializationModeToggle

    @Inject
    lateinit var coroutineContextProvider: DispatcherProvider

    override fun onAttach(context: Context) {
        // Runs first so the toggle, dispatcher provider and toast proxy fields are set before they
        // are read.
        FragmentInjector.inject(this)
        super.onAttach(context)

        val initMode = FeatureFlags.get<MapInitializationMode>(mapInitializationModeToggle)
        // Compared with true, so both a null and a false enabled skip the initialization here.
        if (initMode.enabled == true) {
            // Without a configured thread the initialization runs on the main dispatcher
            val dispatcher = when (initMode.thread) {
                InitThread.IO -> coroutineContextProvider.ioDispatcher
                InitThread.DEFAULT -> coroutineContextProvider.defaultDispatcher
                InitThread.MAIN, null -> coroutineContextProvider.mainDispatcher
            }
            // Launched in lifecycleScope, so the job is cancelled if the lifecycle ends first;
            // onAttach returns without waiting for it.
            lifecycleScope.launch(dispatcher) {
                MapsInitializer.initialize(context)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment as the callback, so onMapReady runs once the map instance is
        // available.
        getMapAsync(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        with(googleMap) {
            // Panning, zooming, tilting and rotating are all off, so the map stays a fixed
            // preview, while the toolbar stays available.
            uiSettings.setAllGesturesEnabled(false)
            uiSettings.isMapToolbarEnabled = true
            setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.style_json))
            if (pinState) {
                val markerPin = MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_map))
                    .position(positionState.toLatLng())
                addMarker(markerPin)
            }
            val activity = context
            // The circle is drawn only when the host activity is a StateSource. Each stateSubject
            // emission replaces the circle drawn before.
            if (circleState && activity is StateSource) {
                disposables.add(
                    activity.stateSubject.subscribe { vertical ->
                        drawAreaCircle(
                            this@MapFragment,
                            this,
                            vertical as Vertical
                        )
                    }
                )
            }
            // The camera is positioned once, at the argument position and zoom; with gestures off
            // it stays there.
            moveCamera(CameraUpdateFactory.newLatLngZoom(positionState.toLatLng(), zoomState))
            // Passes the tapped coordinates, not the pinned position, to network.
            setOnMapClickListener { network(this@MapFragment, it) }
        }
    }

    companion object {
        /**
         * Builds a 100 metre circle around the argument position, with a 1dp stroke in the colour
         * resolved for the vertical, and swaps it in for any circle drawn earlier.
         */
        @JvmStatic
        fun drawAreaCircle(
            mapFragment: MapFragment,
            googleMap: GoogleMap,
            vertical: Vertical,
        ) {
            with(mapFragment) {
                val displayMetrics = context?.resources?.displayMetrics
                val radius = 100.0
                // Converts 1dp to pixels, the unit strokeWidth takes; on a screen with density 2.0
                // this gives 2f.
                val mapCirclePadding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1.0f,
                    displayMetrics
                )
                val circle = CircleOptions()
                    .center(positionState.toLatLng())
                    .radius(radius)
                    .fillColor(ContextCompat.getColor(requireContext(), 2131099975))
                    .strokeColor(VerticalColorResolver.colorOf(mapFragment.resources, vertical))
                    .strokeWidth(mapCirclePadding)
                // Removing the previous overlay first keeps repeated stateSubject emissions from
                // stacking circles.
                circleOverlay?.remove()
                circleOverlay = googleMap.addCircle(circle)
            }
        }

        /**
         * Opens the tapped point, at the fragment's zoom, in an app that handles geo: URIs, and
         * shows an error toast if none resolves or the launch throws.
         */
        @JvmStatic
        fun network(
            mapFragment: MapFragment,
            latLng: LatLng,
        ) {
            mapFragment.run {
                val context = requireContext()
                var result = false

                val mapIntent = Intent(
                    Intent.ACTION_VIEW,
                    geo(
                        latLng.latitude,
                        latLng.longitude,
                        zoomState,
                    )
                )
                // A null resolution means no installed activity handles the intent, so result
                // stays false and the toast is shown.
                if (mapIntent.resolveActivity(context.packageManager) != null) {
                    try {
                        context.startActivity(mapIntent)
                        result = true
                    } catch (e: Exception) {
                        // The exception is only logged; result stays false, so the toast below
                        // still tells the user the action failed.
                        Logs.forest.e(e)
                    }
                }
                if (!result) {
                    toastProxy.makeToastFromResource(R.string.error_action_failed, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        /**
         * For latitude 45.46, longitude 9.19 and zoom 12f this yields "geo:45.46,9.19?z=12.0",
         * since the Float zoom keeps its decimal part.
         */
        private fun geo(
            latitude: Double,
            longitude: Double,
            zoomState: Float,
        ) = Uri.parse("geo:${latitude},${longitude}?z=${zoomState}")
    }
}
