/*
 * Renders a location message as a rounded map with a marker, plus a title and a direction text,
 * reusing the bubble rendering of its parent class. Two presenters work side by side.
 * messagePresenter, built from MESSAGE_WITH_LOCATION_PRESENTER_CREATOR, handles common message
 * behaviour and content clicks. locationMessagePresenter supplies the location name, the direction
 * and the camera position. The map arrives asynchronously through onMapReady, so render stores the
 * message and onMapReady replays it to the location presenter if the message came first. The
 * on-prefixed methods forward host lifecycle events to the MapView and log RuntimeExceptions
 * instead of letting them propagate.
 */
package com.fenlelia.messaging.core.conversation.ui.renderers

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererFactory
import com.fenlelia.messaging.core.common.ui.utils.BitmapExtractor
import com.fenlelia.messaging.core.common.ui.utils.MessagingImageResourceProvider
import com.fenlelia.messaging.core.common.ui.utils.context
import com.fenlelia.messaging.core.common.ui.utils.isNightMode
import com.fenlelia.messaging.core.common.ui.utils.views.RoundedMapView
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.data.usecase.GetPreviousMessages
import com.fenlelia.messaging.core.conversation.ui.presenters.LocationMessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterFactory
import com.fenlelia.messaging.core.location.ui.LocationMessageClickListener
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import timber.log.Timber
import com.fenlelia.messaging.core.conversation.ui.MessageClickListener
import com.fenlelia.messaging.core.conversation.ui.MessageStatusPrinter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.MessagePresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageSeenPresenterBinder
import com.fenlelia.messaging.core.conversation.ui.presenters.MessageWithTextPresenter

/**
 * Passes the with-image incoming bubble twice and the with-image outgoing bubble twice to the
 * parent. objectLocator defaults to the shared MessagingUI locator, and onMapReady reads that
 * shared locator directly.
 */
class LocationMessageRenderer(
    rootView: View,
    bundle: Bundle?,
    glideRequestManager: RequestManager,
    messagingImageResourceProvider: MessagingImageResourceProvider,
    private val bitmapExtractor: BitmapExtractor,
    messagePresenterFactory: MessagePresenterFactory,
    rendererLifeCycleBinder: RendererFactory.RendererLifeCycleBinder,
    previousMessages: GetPreviousMessages,
    objectLocator: MessagingUIObjectLocator = MessagingUI.objectLocator
) : AbstractMessageRenderer<Message>(
    rootView,
    R.drawable.mc_conversation_message_bubble_in_with_image,
    R.drawable.mc_conversation_message_bubble_in_with_image,
    R.drawable.mc_conversation_message_bubble_out_with_image,
    R.drawable.mc_conversation_message_bubble_out_with_image,
    glideRequestManager,
    messagingImageResourceProvider
), LocationMessagePresenter.LocationMessageUi, LocationMessageClickListener.IntentOpener, OnMapReadyCallback {

    /**
     * The three lookups are forced non-null, so the row layout must contain all of these ids.
     */
    private val mapView: RoundedMapView =
        rootView.findViewById<RoundedMapView>(R.id.mc_message_map_view)!!
    private val titleTextView: TextView =
        rootView.findViewById<TextView>(R.id.mc_location_message_title)!!
    private val messageContainer: LinearLayout =
        rootView.findViewById<LinearLayout>(R.id.mc_location_message_container)!!
    /**
     * Null until onMapReady runs. moveCameraToPosition does nothing while it is null.
     */
    private var googleMap: GoogleMap? = null
    private var placeMarker: Marker? = null
    /**
     * Last message passed to render. It is kept so that onMapReady and showMessage can hand it to
     * the location presenter again.
     */
    private var message: Message? = null
    private val locationMessagePresenter: LocationMessagePresenter

    init {
        // If onCreate throws, getMapAsync is skipped and onMapReady never arrives. The failure is
        // only logged at debug level, so the row is still built without a map.
        try {
            mapView.onCreate(bundle)
            mapView.getMapAsync(this)
        } catch (exception: RuntimeException) {
            Timber.tag(MESSAGING_LOGS_TAG).d(exception)
        }
        rendererLifeCycleBinder.bindToLifeCycle(this)

        // The creator wires in a LocationMessageClickListener whose intentOpener is this renderer,
        // so a location click comes back through openIntent.
        messagePresenter = messagePresenterFactory.provideMessagePresenter(
            ui = this,
            creator = MESSAGE_WITH_LOCATION_PRESENTER_CREATOR(
                LocationMessageClickListener(
                    locationMessageValidator = objectLocator.provideLocationMessageValidator(),
                    latLngUtil = objectLocator.provideLatLngUtil(),
                    intentOpener = this
                )
            ),
            previousMessages = previousMessages
        )

        // A separate presenter for the map and location texts, using this renderer as its
        // LocationMessageUi.
        locationMessagePresenter = LocationMessagePresenter(
            latLngUtil = objectLocator.provideLatLngUtil(),
            ui = this
        )
    }

    override fun decorateViewContent(): LinearLayout =
        messageContainer

    override fun render(message: Message, position: Int) {
        // The message is stored before either presenter runs, so a map that becomes ready later
        // still finds the current message.
        super.render(message, position)
        this.message = message
        // setOnClickListener replaces any earlier listener, so binding again on every render does
        // not stack listeners on a reused row.
        bindViewListeners()
        this.message?.let {
            messagePresenter.render(it)
            locationMessagePresenter.render(it)
        }
    }

    private fun bindViewListeners() {
        // messageContent comes from the parent class and also receives the location direction in
        // showLocationDirection.
        messageContent.setOnClickListener { messagePresenter.onContentClick() }
    }

    /**
     * Location messages have no error view, so showErrorView and hideErrorView both do nothing.
     */
    override fun hideErrorView() { }

    override fun moveCameraToPosition(title: String?, latLng: LatLng) {
        googleMap?.let {
            // Clearing the map first keeps a reused row from showing an earlier message's marker.
            it.clear()
            placeMarker?.remove()
            val markerOptions =
                MarkerOptions()
                    .position(latLng)
                    .title(title)

            // If the vector drawable cannot be turned into a bitmap, the marker keeps the map's
            // default icon.
            val markerIcon = bitmapExtractor.getBitmapFromVectorDrawable(
                context = context(),
                drawableId = R.drawable.ic_location_marker
            )

            if (markerIcon != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerIcon))
            }
            placeMarker = it.addMarker(markerOptions)

            // Jumps without animation to zoom 16 (INITIAL_ZOOM), centred on the marker's position.
            it.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    INITIAL_ZOOM
                )
            )

            // The map view is made visible only here, after a marker has been placed and the
            // camera moved.
            mapView.visibility = View.VISIBLE
        }
    }

    fun onDestroy() {
        // Each lifecycle method forwards one host call to the MapView. A RuntimeException is
        // logged at error level, with the name of the failed call as the message.
        try {
            mapView.onDestroy()
        } catch (exception: RuntimeException) {
            Timber.tag(MESSAGING_LOGS_TAG).e(exception, DESTROYING_EXCEPTION_MESSAGE)
        }
    }

    fun onLowMemory() {
        try {
            mapView.onLowMemory()
        } catch (exception: RuntimeException) {
            Timber.tag(MESSAGING_LOGS_TAG).e(exception, LOW_MEMORY_EXCEPTION_MESSAGE)
        }
    }

    override fun onMapReady(googleMapProvided: GoogleMap) {
        // The style resource depends on the current night mode: the dark style JSON in night mode,
        // the light one otherwise.
        this.googleMap = googleMapProvided
        googleMapProvided?.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context(), if (context().isNightMode)
                    MessagingUI.objectLocator.provideGoogleMapsDarkStyleJsonReference()
                else MessagingUI.objectLocator.provideGoogleMapsLightStyleJsonReference()
            )
        )
        // If render has already stored a message, it is replayed now that the map exists;
        // otherwise the next render reaches a ready map.
        message?.let { locationMessagePresenter.onMapReady(it) }
        // Turns on the map's built-in zoom buttons.
        googleMapProvided.uiSettings.isZoomControlsEnabled = true
    }

    fun onPause() {
        try {
            mapView.onPause()
        } catch (exception: RuntimeException) {
            Timber.tag(MESSAGING_LOGS_TAG).e(exception, PAUSING_EXCEPTION_MESSAGE)
        }
    }

    fun onResume() {
        try {
            mapView.onResume()
        } catch (exception: RuntimeException) {
            Timber.tag(MESSAGING_LOGS_TAG).e(exception, RESUMING_EXCEPTION_MESSAGE)
        }
    }

    fun onSaveInstanceState(bundle: Bundle) {
        try {
            mapView.onSaveInstanceState(bundle)
        } catch (exception: RuntimeException) {
            Timber.tag(MESSAGING_LOGS_TAG).e(exception, SAVING_INSTANCE_STATE_EXCEPTION_MESSAGE)
        }
    }

    fun onStop() {
        try {
            mapView.onStop()
        } catch (exception: RuntimeException) {
            Timber.tag(MESSAGING_LOGS_TAG).e(exception, STOPPING_EXCEPTION_MESSAGE)
        }
    }

    override fun openIntent(intent: Intent) {
        // Starts the activity from the view's context, using an intent built by the
        // LocationMessageClickListener.
        context().startActivity(intent)
    }

    override fun showErrorView() { }

    override fun showLocationDirection(locationDirection: String?) {
        // Shows the direction text in the shared message content view.
        messageContent.text = locationDirection
    }

    override fun showLocationName(locationName: String?) {
        titleTextView.text = locationName
    }

    /**
     * The text argument is not used. The stored message is sent to the location presenter again
     * instead, and nothing happens if no message has been rendered yet.
     */
    override fun showMessage(text: String) {
        message?.let {
            locationMessagePresenter.render(it)
        }
    }

    companion object {
        /**
         * Tag for the Timber logs. The string constants below name the MapView call whose failure
         * is being logged.
         */
        private const val MESSAGING_LOGS_TAG = "MESSAGING_TAG"
        private const val INITIAL_ZOOM = 16f
        private const val DESTROYING_EXCEPTION_MESSAGE = "onDestroy()"
        private const val LOW_MEMORY_EXCEPTION_MESSAGE = "onLowMemory()"
        private const val PAUSING_EXCEPTION_MESSAGE = "onPause()"
        private const val RESUMING_EXCEPTION_MESSAGE = "onResume()"
        private const val SAVING_INSTANCE_STATE_EXCEPTION_MESSAGE = "onSaveInstanceState(...)"
        private const val STOPPING_EXCEPTION_MESSAGE = "onStop()"
    }
}

private const val ZOOM_LEVEL = 16f

// The location click listener replaces the renderer's own click listener.
val MESSAGE_WITH_LOCATION_PRESENTER_CREATOR: (LocationMessageClickListener) -> (MessagePresenter.MessagePresenterUi, MessageClickListener, MessageStatusPrinter, MessagePresenterBinder,
        MessageSeenPresenterBinder, GetPreviousMessages,
        MessagingUIObjectLocator) -> MessagePresenter<Message, MessagePresenter.MessagePresenterUi> = { locationMessageClickListener: LocationMessageClickListener ->
    { messagePresenterUi, _, messageStatusPrinter, messagePresenterBinder, messageSeenPresenterBinder,
      getPreviousMessages, messagingUIObjectLocator ->
        MessageWithTextPresenter(messagingUIObjectLocator.provideMainContext(), messageStatusPrinter, messagePresenterBinder,
                messageSeenPresenterBinder, locationMessageClickListener, messagingUIObjectLocator.provideDeleteMessage(),
                messagingUIObjectLocator.provideIsActiveDisplayMessageStatus(),
                messagingUIObjectLocator.provideMessageClickHandler(),
                messagingUIObjectLocator.provideGetPartnerFromConversationId(),
                messagePresenterUi,
                messagingUIObjectLocator.provideConversationRequestPublisher(), getPreviousMessages) }
}
