/*
 * Shows a map screen where the user picks a search centre and a radius, following an MVI loop.
 * Toolbar, title, radius selector and confirm button events, plus the initial location taken from
 * the arguments, are dispatched as view intents to the bound model. Each state it emits is
 * rendered into the title, the selector, the confirm button's enabled flag, the circle on the map
 * and the result counter. One-shot side effects close the screen, open autocomplete, or return the
 * chosen RadiusDistance as protobuf bytes in the activity result. Because the map arrives
 * asynchronously, a draw requested before onMapReady is kept in pendingMapCallback and attached to
 * the map's loaded callback.
 */
package it.subito.ralvedor.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import app.ui3.argumentLazyOrNull
import app.event.OneShotValue
import app.items.LocationFormatter
import injection.FragmentInjector
import search3.RadiusCenter
import search3.RadiusDistance
import search3.fromBytes
import it.subito.autocomplete.impl.router.AutocompleteRouterImpl
import it.subito.ralvedor.impl.RalveDorViewIntent.BackClick.BackType
import radius.RalveDorMapBinding
import javax.inject.Inject
import kotlinx.serialization.protobuf.ProtoBuf
import app.mvi.MviScreen
import app.mvi.MviView
import app.mvi.MviViewModel2
import app.mvi.bind
import app.ui.navigation2.DimensionUtils
import cactus.tokens.toCactusColors
import cactus.tokens.toSpacings
import it.subito.common.ui.viewBinding

class RalveDorFragment : Fragment(R.layout.fragment_radius_search),
    OnMapReadyCallback,
    MviScreen,
    MviView<RalveDorViewState, RalveDorSideEffect, RalveDorViewIntent> {

    /**
     * Stores dispatched view intents in the LiveData exposed as viewIntentLiveData.
     */
    private val mviViewDelegate = MviViewModel2<RalveDorViewState, RalveDorSideEffect, RalveDorViewIntent>()

    private val binding by viewBinding(RalveDorMapBinding::bind)

    /**
     * Serialized initial location from the fragment arguments; it is null when the activity
     * received no search.
     */
    private val initialGeoLocation: ByteArray? by argumentLazyOrNull("radius_distance")

    @Inject
    internal lateinit var router: AutocompleteRouterImpl

    @Inject
    lateinit var ralveDorModel: RalveDorViewContract

    @Inject
    lateinit var searchFormatter: LocationFormatter

    @Inject
    lateinit var mapLifecycleDelegate: MapViewLifecycleObserver

    /**
     * Registered as a property initializer because the activity result API requires registration
     * before the fragment is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        // The autocomplete screen's place (IntentObserver is this callback's own class).
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), IntentObserver(this))

    /**
     * Stays null until onMapReady; drawRadius checks it to decide whether to draw now or defer.
     */
    private var map: GoogleMap? = null
    /**
     * Only the latest deferred draw is kept, and it is read once, in onMapReady.
     */
    private var pendingMapCallback: (() -> Unit)? = null

    private val markerIcon by lazy { BitmapDescriptorFactory.defaultMarker() }
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val circleColor by lazy { ContextCompat.getColor(requireContext(), R.color.blue_5_hsla) }

    override val viewStateObserver: Observer<RalveDorViewState> = Observer { state -> render(state) }

    override val sideEffectObserver: Observer<OneShotValue<RalveDorSideEffect>> = Observer { oneShot ->
        val sideEffect = oneShot.consume() ?: return@Observer
        when (sideEffect) {
            RalveDorSideEffect.Idle -> Unit
            RalveDorSideEffect.Close -> activity?.finish()
            is RalveDorSideEffect.OpenSearch ->
                resultLauncher.launch(router.createAutocompleteIntent(sideEffect.searchText))
            is RalveDorSideEffect.RalveDorConfirmed -> {
                val intent = Intent()
                // The result uses the same "radius_distance" key as the incoming search, and the
                // activity finishes with RESULT_OK.
                intent.putExtra(
                    "radius_distance",
                    ProtoBuf.encodeToByteArray(RadiusDistance.serializer(), sideEffect.radiusDistance)
                )
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
        }
    }

    override fun dispatchViewIntent(viewIntent: RalveDorViewIntent) {
        mviViewDelegate.dispatchViewIntent(viewIntent)
    }

    override val viewIntentLiveData: MutableLiveData<OneShotValue<RalveDorViewIntent>>
        get() = mviViewDelegate.viewIntentLiveData

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the injected fields are ready for onCreate and
        // onViewCreated.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate follows the fragment lifecycle; the MapView it forwards to is handed over
        // in onViewCreated.
        lifecycle.addObserver(mapLifecycleDelegate)
        // Passing this fragment as owner ties the callback to its lifecycle, so it is removed when
        // the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // While visible, back goes to the model as a SYSTEM back intent so the model decides
            // what happens; otherwise the fragment back stack is popped.
            if (isVisible) {
                dispatchViewIntent(RalveDorViewIntent.BackClick(BackType.SYSTEM))
            } else {
                parentFragmentManager.popBackStack()
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // A MapView does not receive low-memory events on its own, so they are forwarded here.
        binding.map.onLowMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(ralveDorModel, viewLifecycleOwner)
        // The MapView must get onCreate with the saved state before getMapAsync; onMapReady is
        // then called later with the map.
        binding.map.onCreate(savedInstanceState)
        binding.map.getMapAsync(this)
        mapLifecycleDelegate.setMapView(binding.map)
        with(binding) {
            toolbar.setNavigationOnClickListener { dispatchViewIntent(RalveDorViewIntent.BackClick(BackType.APP_BAR)) }
            title.setOnClickListener { dispatchViewIntent(RalveDorViewIntent.SearchBoxClick(title.text.toString())) }
            radiusSelector.setRadiusSelectorListener { _, radius -> dispatchViewIntent(RalveDorViewIntent.RadiusChange(radius)) }
            button.setOnClickListener { dispatchViewIntent(RalveDorViewIntent.ConfirmClick) }
        }
        // The initial location is dispatched after bind, so the model is already connected when it
        // receives the GeoLocationInitialState intent.
        initialGeoLocation
            ?.let { it.fromBytes() }
            ?.let { dispatchViewIntent(RalveDorViewIntent.GeoLocationInitialState(it)) }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        val context = context
        if (context != null) {
            // The bottom padding keeps the map content above the overlaid button and radius
            // selector; for example, a 48 px button, a 100 px selector, 16 px padding_l and 8 px
            // padding_m give 172 px.
            val topPadding = context.resources.getDimensionPixelSize(R.dimen.padding_xl)
            val leftPaddingPx = context.resources.getDimensionPixelSize(R.dimen.padding_l)
            val extraBottomPadding = context.resources.getDimensionPixelSize(R.dimen.padding_m)
            val bottomPadding = binding.button.height + binding.radiusSelector.height +
                    leftPaddingPx + extraBottomPadding

            map.setPadding(0, topPadding, 0, bottomPadding)
        }
        // The camera starts at ITALY_CENTER at the minimum zoom, and its target is then limited to
        // LAT_LNG_BOUNDS.
        map.setMinZoomPreference(MIN_ZOOM)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(ITALY_CENTER, MIN_ZOOM))
        map.setLatLngBoundsForCameraTarget(LAT_LNG_BOUNDS)
        // If drawRadius was called before the map existed, the stored draw runs once the map has
        // loaded; otherwise null is set and no loaded callback runs.
        map.setOnMapLoadedCallback(pendingMapCallback?.let { callback ->
            GoogleMap.OnMapLoadedCallback { callback() }
        })
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The binding is only usable while the view exists, and state can be saved after the view
        // has been destroyed.
        if (view != null) {
            binding.map.onSaveInstanceState(outState)
        }
    }

    private fun render(event: RalveDorViewState) = with(event) {
        with(binding) {
            title.text = searchText
            radiusSelector.setRadiusMeters(radius)
            // Confirming needs a positive radius, non-empty search text and a centre; for example,
            // a radius of 0 disables the button.
            button.isEnabled = radius > 0 && searchText.isNotEmpty() && center != null
            drawRadius(event.center, event.radius)
            // The counter is only updated when the state carries a results count.
            resultsCount?.let { counter.showCount(it, searchFormatter) }
        }
    }

    private fun drawRadius(center: RadiusCenter?, radius: Int) {
        // Without a centre nothing is drawn, and any earlier drawing stays on the map.
        center ?: return
        map?.run {
            // Clearing first removes the previous marker and circle, so each render shows only one
            // of each.
            clear()
            val coordinates = LatLng(center.latitude.toDouble(), center.longitude.toDouble())
            addMarker(MarkerOptions().position(coordinates).icon(markerIcon))
            val stroke = resources.toCactusColors().brand
            val stroke2dp = DimensionUtils.dpToPx(requireContext(), 2f)
            addCircle(
                CircleOptions().center(coordinates)
                    .radius(radius.toDouble())
                    .fillColor(circleColor)
                    .strokeColor(stroke)
                    .strokeWidth(stroke2dp)
            )

            // The bearings 0, -90, 90 and 180 give the points radius metres due north, west, east
            // and south, whatever the variable names say. The box built from them encloses the
            // circle; for a radius of 10000 it is about 20 km on each side.
            val northEast = SphericalUtil.computeOffset(coordinates, radius.toDouble(), 0.0)
            val northWest = SphericalUtil.computeOffset(coordinates, radius.toDouble(), -90.0)
            val southEast = SphericalUtil.computeOffset(coordinates, radius.toDouble(), 90.0)
            val southWest = SphericalUtil.computeOffset(coordinates, radius.toDouble(), 180.0)

            val bounds = LatLngBounds(
                LatLng(southWest.latitude, northWest.longitude),
                LatLng(northEast.latitude, southEast.longitude)
            )
            // The spacing token is in dp and is converted to pixels for the camera padding.
            val spacing = resources.toSpacings.large
            animateCamera(
                CameraUpdateFactory
                    .newLatLngBounds(bounds, DimensionUtils.dpToPx(requireContext(), spacing.toFloat()).toInt())
            )
        } ?: run {
            // The map is not ready yet, so this draw is stored for onMapReady to replay with the
            // same centre and radius.
            pendingMapCallback = {
                drawRadius(center, radius)
            }
        }
    }

    private companion object {
        /**
         * Limits for the camera target, as south-west and north-east corners in degrees.
         */
        private val LAT_LNG_BOUNDS = LatLngBounds(LatLng(35.14, 7.42), LatLng(46.98, 18.50))
        private val ITALY_CENTER = LatLng(42.17, 12.52)
        private const val MIN_ZOOM = 5.43f
    }
}
