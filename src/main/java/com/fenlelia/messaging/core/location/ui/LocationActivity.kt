@file:JvmName("LocationActivityKt")
@file:JvmMultifileClass

package com.fenlelia.messaging.core.location.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import com.fenlelia.messaging.core.common.ui.utils.convertDpToPixels
import com.fenlelia.messaging.core.common.ui.utils.hideKeyboard
import com.fenlelia.messaging.core.common.ui.utils.isNightMode
import com.fenlelia.messaging.core.common.ui.utils.isPortrait
import com.fenlelia.messaging.core.common.ui.utils.showKeyboard
import com.fenlelia.messaging.core.location.data.model.LocationAddress
import com.fenlelia.messaging.core.location.ui.model.Location as UiLocation
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class LocationActivity : AppCompatActivity(), OnMapReadyCallback {

    private val rootView: KeyboardAwareConstraintLayout by lazy { findViewById<KeyboardAwareConstraintLayout>(R.id.mc_root_view_location)!! }
    private val autocompleteLayoutContent: LinearLayout by lazy { findViewById<LinearLayout>(R.id.mc_autocomplete_layout_content)!! }
    private val autocompleteEditText: EditText by lazy { findViewById<EditText>(R.id.mc_autocomplete_edit_text)!! }
    private val autocompleteRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.mc_autocomplete_recycler_view)!! }
    private val markerBubbleTitle: TextView by lazy { findViewById<TextView>(R.id.mc_location_marker_title)!! }
    private val linearLayoutBubble: LinearLayout by lazy { findViewById<LinearLayout>(R.id.mc_linear_layout_bubble)!! }
    private val mapCustomMarker: ImageView by lazy { findViewById<ImageView>(R.id.mc_location_marker)!! }

    private val viewModel by viewModels<LocationViewModel>(
        factoryProducer = { MessagingUI.objectLocator.provideLocationViewModel() },
    )
    /**
     * Read once when the activity is constructed. Changes to the provided value take effect only
     * for new instances.
     */
    private val locationAutocompleteNumberOfLetters =
        MessagingUI.objectLocator.provideLocationAutocompleteNumberOfLetters()

    private lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    private lateinit var autocompleteAdapter: LocationAutocompleteAdapter
    private var lastKnownLocation: Location? = null
    private var currentLatLngPosition: LatLng? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.mc_location_activity)

        // Enables vector drawables from resources, such as the search and clear icons, on older
        // platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        initUiComponents()

        // Retrieve the map and initialize it
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.mc_location_map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)

        initKeyBoardListener()
        initServices()

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val behavior = bottomSheetBehavior
                    if (behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    } else {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            },
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_LOCATION_REQUEST_CODE &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            (supportFragmentManager.findFragmentById(R.id.mc_location_map_fragment) as? SupportMapFragment)
                ?.getMapAsync { map ->
                    updateLocationUI(map)
                    getDeviceLocation(map)
                }
        }
    }

    /**
     * Every map-dependent listener is registered here, because the map exists only after this
     * callback.
     */
    override fun onMapReady(map: GoogleMap) {
        // Set the my location button to the bottom right.
        setLocationButtonPosition()
        // Collect state and event from the LocationViewModel.
        collectViewModel(map)
        // Set the autocompleteAdapter on the autocompleteRecyclerView.
        if (isPortrait()) {
            // The adapter only exists in portrait, so landscape has no prediction list.
            autocompleteRecyclerView.adapter = autocompleteAdapter
        }
        // Do not show the compass icon.
        map.uiSettings.isCompassEnabled = false

        // Use the dark map style in night mode and the light one otherwise.
        map.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                this,
                if (isNightMode) {
                    MessagingUI.objectLocator.provideGoogleMapsDarkStyleJsonReference()
                } else {
                    MessagingUI.objectLocator.provideGoogleMapsLightStyleJsonReference()
                },
            ),
        )
        // Start the marker movement when the action of moving the map starts.
        // The start of the Camera movement is a result of the call to getDeviceLocation(), the call to updateLocationUI() or
        // because the user moves the map with any gesture.
        map.setOnCameraMoveStartedListener { markerAndBubbleAnimationUp() }

        // Stop the marker movement when the action of moving the map is over.
        map.setOnCameraIdleListener {
            // Finish the marker animation and display the address information.
            markerAndBubbleAnimationDown()
            // Runs after every camera stop, whether caused by a gesture or by animateCamera. It
            // records the target used for autocomplete bias and for the coordinates shown when the
            // address lookup fails.
            showLocationInfoInBubble(map)
        }

        // Find the button with id mc_send_location_button and send the location on button click.
        findViewById<Button?>(R.id.mc_send_location_button)?.setOnClickListener {
            // Sends the camera target, the point under the overlay marker image, rather than any
            // map marker position.
            viewModel.onSendLocation(map.cameraPosition.target)
        }

        // Find the button with id mc_use_my_current_location and move the marker to the last location on button click.
        findViewById<LinearLayout?>(R.id.mc_use_my_current_location)?.setOnClickListener {
            // Check permission and proceed
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    PERMISSION_LOCATION_REQUEST_CODE,
                )
                updateLocationUI(map)
                getDeviceLocation(map)
            }

            // Without a cached fix, tapping only triggers the permission path above and the camera
            // does not move.
            lastKnownLocation?.let {
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), DEFAULT_ZOOM),
                )
                // The sheet is collapsed only when the camera actually moves.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // Enables or disables the my-location layer before the fix lookup, so a missing permission
        // leaves it off.
        updateLocationUI(map)

        getDeviceLocation(map)
    }

    /**
     * Collects the state and event from the [LocationViewModel].
     * (1) When an state is received with the result of the location autocomplete information from the [LocationViewModel],
     * the [updateAutocompletePredictionList] method of the [LocationAutocompleteAdapter] is called to update the list
     * (2) When an event is received with the location pin data to send from the [LocationViewModel], the [sendLocation] method
     * is called to send the marker position
     * When an event is received with the new location pin data from the [LocationViewModel], the [updateLocationPosition] method
     * is called to update the marker position
     * (3) When an event is received with the location bubble information from the [LocationViewModel], the [showLocationAddress] method
     * is called to update the bubble title
     */

    private fun collectViewModel(googleMap: GoogleMap) {
        // The adapter is only created in portrait, so in landscape the prediction state is never
        // collected, and this check avoids touching the uninitialised lateinit property.
        if (::autocompleteAdapter.isInitialized) {
            // 1
            viewModel.state.flowWithLifecycle(lifecycle).onEach {
                autocompleteAdapter.updateAutocompletePredictionList(it)
            }.launchIn(lifecycleScope)
        }

        viewModel.events.flowWithLifecycle(lifecycle).onEach {
            when (it) {
                // 2
                is LocationEvent.SendLocation -> {
                    sendLocation(it.location)
                }

                is LocationEvent.UpdatePlace -> {
                    // Collapses the sheet, animates to the place, and writes its name into the
                    // search field.
                    updateLocationPosition(googleMap, it.placeLatLng, it.placeName)
                }

                LocationEvent.LocationError -> showLocationError()

                // 3
                is LocationEvent.ShowLocationAddress -> {
                    showLocationAddress(it.locationAddress)
                }

                LocationEvent.LocationInfoError -> showLocationInfoError()

                else -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Init and request device services.
     */

    @SuppressLint("VisibleForTests")
    @Synchronized
    private fun initServices() {
        // Must be assigned before getDeviceLocation uses it from onMapReady.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * Init the ui components.
     */

    private fun initUiComponents() {
        findViewById<ImageView>(R.id.mc_location_close)!!.let {
            initUiComponentsForPortrait()
            // finish() without setResult returns RESULT_CANCELED to the caller.
            it.setOnClickListener { finish() }
        }
    }

    /**
     * Init the ui components that were initialised only in portrait mode.
     */

    private fun initUiComponentsForPortrait() {
        // If orientation is portrait
        if (isPortrait()) {
            // BottomSheetBehavior of autocomplete container
            bottomSheetBehavior = BottomSheetBehavior.from(
                findViewById<FrameLayout>(R.id.mc_container_bottom_sheet)!!,
            )

            // Set clear icon box
            autocompleteEditText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(this, R.drawable.ic_close_grey_24dp),
                null,
            )

            // Clear the text and show the keyboard when the drawableEnd is clicked.
            autocompleteEditText.setOnTouchListener(LocationTouchRouter(this, 0))

            // If the height of the autocompleteLayoutContent is assigned, set the peekheight to the BottomSheetBehavior
            // else set the peekheight after layout
            autocompleteLayoutContent.let { layout ->
                if (ViewCompat.isLaidOut(layout) && !layout.isLayoutRequested) {
                    // The peek height equals the content's measured height, so the collapsed sheet
                    // shows exactly the search area.
                    bottomSheetBehavior?.peekHeight = autocompleteLayoutContent.measuredHeight
                } else {
                    layout.addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                // Removed on the first callback so the peek height is set once,
                                // from the first completed layout.
                                view.removeOnLayoutChangeListener(this)
                                bottomSheetBehavior?.peekHeight =
                                    autocompleteLayoutContent.measuredHeight
                            }
                        },
                    )
                }
            }

            // BottomSheetBehavior callback
            bottomSheetBehavior?.addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            // Hiding the keyboard here fires the keyboard listener again, which
                            // sets COLLAPSED a second time with no further change.
                            hideKeyboard()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                },
            )

            // A tapped prediction is resolved by the view model, and the result returns as an
            // UpdatePlace event that moves the camera.
            autocompleteAdapter = LocationAutocompleteAdapter(
                MessagingUI.objectLocator.provideCustomAdapterExecutor(),
                { placeId: String ->
                    // Show the item in the autocompleteAdapter in the map
                    viewModel.onShowLocationAutocompleteItemInMap(placeId)
                    // Collapsed the bottom sheet
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                },
            )

            // Add text change listeners to the autocompleteEditText
            autocompleteEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Text written while the field lacks focus, such as addresses set by
                        // showLocationAddress, starts no search.
                        if (autocompleteEditText.hasFocus()) {
                            val text = s?.toString().orEmpty()
                            // Searches start only once the text reaches the configured length.
                            // With a threshold of 3, "ab" sends nothing and "abc" sends a query
                            // biased by the last settled camera target. Shorter text does not
                            // clear earlier predictions.
                            if (text.length >= locationAutocompleteNumberOfLetters) {
                                viewModel.onSearchInputChanged(
                                    text,
                                    currentLatLngPosition,
                                )
                            }
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                },
            )

            autocompleteEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (autocompleteEditText.hasFocus()) {
                            val iconDrawableEndId =
                                if (autocompleteEditText.text.toString().isEmpty()) {
                                    // Zero means no drawable, so the clear icon disappears while
                                    // the field is empty.
                                    0
                                } else {
                                    R.drawable.ic_close_grey_24dp
                                }

                            // Replaces all four drawables, so the start icon must be set again
                            // here along with the end one.
                            autocompleteEditText.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.mc_search_autocomplete_icon_selector,
                                0,
                                iconDrawableEndId,
                                0,
                            )
                        }
                    }
                },
            )
        }
    }

    /**
     * Initialise the keyboard listener.
     */

    private fun initKeyBoardListener() {
        // Keyboard visibility drives the sheet: shown expands it, hidden collapses it.
        // onStateChanged hides the keyboard on collapse, so the two stay in step.
        rootView.addListener { visible ->
            bottomSheetBehavior?.let {
                if (!visible) {
                    it.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    /**
     * Start the marker and bubble up animation when the camera movement starts.
     */

    private fun markerAndBubbleAnimationUp() {
        // Bubble and marker both rise 100 px over 200 ms. Only the bubble fades out.
        linearLayoutBubble
            .animate()
            .translationY(-100f)
            .setDuration(200)
            .setStartDelay(0)
            .alpha(0f)

        mapCustomMarker
            .animate()
            .translationY(-100f)
            .setDuration(200)
    }

    /**
     * Start the marker and bubble down animation when the camera finishes movement.
     */

    private fun markerAndBubbleAnimationDown() {
        // Reset to fully transparent so the fade-in always starts from alpha 0, even if the
        // fade-out was cut short.
        linearLayoutBubble.visibility = View.VISIBLE
        linearLayoutBubble
            .alpha = 0f

        // The 200 ms start delay matches the marker's 200 ms drop, so the bubble fades in only
        // after the marker has landed.
        linearLayoutBubble
            .animate()
            .translationY(0f)
            .setDuration(200)
            .setStartDelay(200)
            .alpha(1f)

        mapCustomMarker
            .animate()
            .translationY(0f)
            .setDuration(200)
    }

    /**
     * Get last known location and update the camera view.
     */

    private fun getDeviceLocation(googleMap: GoogleMap) {
        /*
         * Get the current location of the device and set the position of the map.
         */
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val locationResult = mFusedLocationProviderClient.lastLocation
                // Binding the listener to this activity stops the callback once the activity is
                // stopped. The result may be null when the device has no cached fix.
                locationResult.addOnCompleteListener(this) { task ->
                    if (task.isSuccessful && task.result.isNotNull()) {
                        // Set the map's camera position to the current location of the device.
                        lastKnownLocation = task.result

                        // Padding is applied only after a fix arrives. With 100 dp at density 3.0,
                        // the top inset is 300 px.
                        googleMap.setPadding(
                            0,
                            convertDpToPixels(map_padding_top).toInt(),
                            0,
                            0,
                        )

                        lastKnownLocation?.let {
                            googleMap.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        it.latitude,
                                        it.longitude,
                                    ),
                                    DEFAULT_ZOOM,
                                ),
                            )
                        }
                    } else {
                        // A failed or empty lookup clears the cached fix, so the current-location
                        // button has nothing to animate to.
                        googleMap.isMyLocationEnabled = false
                        lastKnownLocation = null
                    }
                }
            }
        } catch (e: SecurityException) {
            // Thrown if the permission is withdrawn between the check and the call. The map then
            // falls back to the same state as an empty result.
            googleMap.isMyLocationEnabled = false
            lastKnownLocation = null
            Timber.tag("MESSAGING_TAG")
            Timber.e(e, "getDeviceLocation()")
        }
    }

    /**
     * Updates the location UI.
     */

    private fun updateLocationUI(googleMap: GoogleMap) {
        val permissionsGranted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        if (permissionsGranted) {
            googleMap.isMyLocationEnabled = true
            /**
             *  Note: When the orientation is portrait we are using a custom button to find the device location.
             */
            googleMap.uiSettings.isMyLocationButtonEnabled = !isPortrait()
        } else {
            googleMap.isMyLocationEnabled = false
            lastKnownLocation = null
        }
    }

    /**
     * This method is called when an [LocationEvent.SendLocation] is received to the viewModel. It returns the requested
     * position to the place that sent the intent.
     */

    private fun sendLocation(
        location: UiLocation,
    ) {
        // Result contract: RESULT_OK with the location parcelled under LOCATION_DATA_KEY. Callers
        // must read it with the same key.
        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable(LOCATION_DATA_KEY, location)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        // Close the activity and return the requested position
        finish()
    }

    /**
     * This method is called when [LocationEvent.UpdatePlace] is received to the viewModel. It moves the camera to the
     * place and shows the name of the place.
     */

    private fun updateLocationPosition(
        googleMap: GoogleMap,
        placeLatLng: LatLng,
        placeName: String,
    ) {
        // When the marker of the custom google map position is updated, the autocomplete content is also hidden.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED

        googleMap.run {
            // Make the camera face at the location of the place
            animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    placeLatLng,
                    DEFAULT_ZOOM,
                ),
            )

            autocompleteEditText.setText(placeName)
        }
    }

    /**
     * This method is used to show the location address in the portrait mode and the marker bubble.
     */

    private fun showLocationAddress(locationAddress: LocationAddress) {
        markerBubbleTitle.text = locationAddress.shortAddress

        if (isPortrait()) {
            // The bubble always shows the address. The search field mirrors it only in portrait.
            autocompleteEditText.setText(locationAddress.shortAddress)
        }
    }

    /**
     * This method is used to show a Snackbar that indicates the location error has occurred.
     */

    private fun showLocationError() {
        Snackbar.make(
            rootView,
            R.string.mc_location_send_location_error,
            Snackbar.LENGTH_LONG,
        ).show()
    }

    /**
     * Requests the address of the map's camera target to show it in the marker bubble.
     */

    private fun showLocationInfoInBubble(googleMap: GoogleMap) {
        val target = googleMap.cameraPosition.target
        // Stored even when it is 0,0, so showLocationInfoError may show those coordinates.
        currentLatLngPosition = target

        // A target of exactly 0,0 is treated as no position and no address is requested.
        // currentLatLngPosition still takes that value.
        if (target != null && (target.latitude != 0.0 || target.longitude != 0.0)) {
            viewModel.onShowLocationInfoInBubble(
                target.latitude,
                target.longitude,
            )
        }
    }

    /**
     * This method is used to show the location coordinates in the marker bubble.
     */

    private fun showLocationInfoError() {
        // Falls back to raw coordinates of the last settled target. If no target has been recorded
        // yet, the bubble keeps its previous text.
        currentLatLngPosition?.let {
            markerBubbleTitle.text =
                getString(R.string.mc_location_coordinates, it.latitude, it.longitude)
        }
    }

    /**
     * Set the location button position on the map.
     */

    private fun setLocationButtonPosition() {
        // Returns without changes if the map fragment has no view yet.
        val mapView = (
            supportFragmentManager.findFragmentById(
                R.id.mc_location_map_fragment,
            ) as? SupportMapFragment
            )?.view ?: return

        // If this child is not found, the default button position is kept.
        if (mapView.findViewById<View>("1".toInt()).isNotNull()) {
            // Get the location button layout params
            val locationButton = (
                mapView.findViewById<View>("1".toInt())!!
                    .parent as View
                ).findViewById<View>("2".toInt())!!.layoutParams
            (locationButton as RelativeLayout.LayoutParams).run {
                // Position on right bottom
                addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                // Clears any top alignment first, so the bottom rule takes effect.
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                // Margins are raw pixels, 30 px from the right and bottom edges regardless of
                // density.
                setMargins(0, 0, 30, 30)
            }
        }
    }

    companion object {
        /** The search field's touch (LocationTouchRouter, case 0): a tap on its clear icon empties it and opens the keyboard. */
        @JvmStatic
        fun onAutocompleteTouch(activity: LocationActivity, view: View, event: MotionEvent): Boolean = with(activity) {
            if (event.action == MotionEvent.ACTION_UP &&
                autocompleteEditText.compoundDrawables[2].isNotNull() &&
                event.x >= autocompleteEditText.width - autocompleteEditText.compoundDrawables[2].bounds.width()
            ) {
                autocompleteEditText.setText("")
                autocompleteEditText.isFocusableInTouchMode = true
                autocompleteEditText.requestFocus()
                showKeyboard(autocompleteRecyclerView)
                // Consumes the tap on the end drawable so the EditText does not also handle it
                // as a cursor tap.
                true
            } else {
                // All other touches fall through to the EditText's normal handling.
                false
            }
        }
    }
}

/**
 * Density-independent units, converted to pixels where the padding is applied.
 */
private const val map_padding_top = 100f

/**
 * Shared zoom for every camera move on this screen.
 */
private const val DEFAULT_ZOOM = 15f

private const val PERMISSION_LOCATION_REQUEST_CODE = 303

/**
 * Extras key shared with whatever reads this activity's result.
 */
internal const val LOCATION_DATA_KEY = "LOCATION_DATA"
