/*
 * Renders a chat message that carries a location as a bubble holding an embedded map with a custom
 * marker, a title line and a direction text. The map arrives asynchronously through onMapReady, so
 * the map and the message can show up in either order; both onMapReady and render hand the current
 * message to the location presenter, which calls back through moveCameraToPosition and the show
 * methods. Generic message handling and content clicks go through a second presenter from the
 * factory. The hosting screen's lifecycle calls are forwarded to the map view, and intents from
 * the location click listener are started here.
 */
package com.oblera.domain.messaging.ui.conversation.renderers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.renderers.RendererFactory
import com.oblera.domain.messaging.ui.location.LocationMessageClickListener
import com.oblera.domain.messaging.ui.presenters.LocationMessagePresenter
import com.oblera.domain.messaging.ui.presenters.MessagePresenterFactory
import com.oblera.domain.messaging.ui.utils.BitmapExtractor
import com.oblera.domain.messaging.ui.utils.MessagingImageResourceProvider
import com.oblera.domain.messaging.ui.utils.views.RoundedMapView
import com.oblera.domain.messaging.usecases.GetPreviousMessages
import timber.log.Timber
import unnamed.context

/**
 * The first two bubble drawable arguments share one drawable and the last two share another.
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
    objectLocator: MessagingUIObjectLocator = MessagingUI.getObjectLocator()
) :
    AbstractMessageRenderer<Message>(
        rootView,
        R.drawable.mc_conversation_message_bubble_in_with_image,
        R.drawable.mc_conversation_message_bubble_in_with_image,
        R.drawable.mc_conversation_message_bubble_out_with_image,
        R.drawable.mc_conversation_message_bubble_out_with_image,
        glideRequestManager,
        messagingImageResourceProvider
    ),
    OnMapReadyCallback, LocationMessageClickListener.IntentOpener, LocationMessagePresenter.Ui {

    private val mapView: RoundedMapView = rootView.findViewById(R.id.mc_message_map_view)
    private val titleTextView: TextView = rootView.findViewById(R.id.mc_location_message_title)
    private val messageContainer: LinearLayout = rootView.findViewById(R.id.mc_location_message_container)
    private val locationMessagePresenter: LocationMessagePresenter
    /**
     * Stays null until onMapReady runs; until then moveCameraToPosition draws nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The last rendered message, kept so that onMapReady and showMessage can replay it.
     */
    private var message: Message? = null
    /**
     * Kept so the previous marker can be removed when the same renderer draws another message.
     */
    private var placeMarker: Marker? = null

    init {
        // Map creation and the async request are guarded, so a failure is only logged and the row
        // still renders without a map.
        try {
            mapView.onCreate(bundle)
            mapView.getMapAsync(this)
        } catch (e: RuntimeException) {
            Timber.e(e)
        }

        rendererLifeCycleBinder.bindToLifeCycle(this)

        // The click listener receives this renderer as its intent opener, so location clicks end
        // up in openIntent.
        messagePresenter = messagePresenterFactory.provideMessagePresenter(
            this, MESSAGE_WITH_LOCATION_PRESENTER_CREATOR.invoke(
                LocationMessageClickListener.create(
                    objectLocator.provideLocationMessageValidator(),
                    objectLocator.provideLatLngUtil(),
                    objectLocator.provideUriProviderWrapper(),
                    this)
            ), previousMessages)

        locationMessagePresenter = LocationMessagePresenter(objectLocator.provideLatLngUtil(), this)
    }

    override fun decorateViewContent(): LinearLayout {
        return messageContainer
    }

    override fun onMapReady(googleMapProvided: GoogleMap) {
        googleMap = googleMapProvided
        // When render has not run yet, nothing is drawn here; render will then reach a ready map.
        message?.let {
            locationMessagePresenter.onMapReady(it)
        }
        googleMapProvided.uiSettings.isZoomControlsEnabled = true
    }

    override fun moveCameraToPosition(title: String?, latLng: LatLng) {
        googleMap?.let { googleMap ->
            googleMap.clear()
            placeMarker?.remove()
            val markerOptions = MarkerOptions().position(latLng).title(title)
            // When the vector drawable yields no bitmap, the marker keeps the map's default icon.
            val bitmap = bitmapExtractor.getBitmapFromVectorDrawable(context(), R.drawable.ic_location_marker)
            bitmap?.let { markerOptions.icon(BitmapDescriptorFactory.fromBitmap(it)) }
            placeMarker = googleMap.addMarker(markerOptions)
            // Jumps straight to the point at zoom level 16 with no animation.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f))

            // The map view is shown only once a position has actually been placed on it.
            mapView.visibility = View.VISIBLE
        }
    }

    override fun showErrorView() {
    }

    override fun hideErrorView() {
    }

    override fun showLocationName(name: String?) {
        titleTextView.text = name
    }

    override fun showLocationDirection(direction: String?) {
        // The direction goes into the base class's messageContent view, the same view whose clicks
        // are bound in bindViewListeners.
        messageContent.text = direction
    }

    /**
     * Reached through each render call; a map that is not ready yet makes the location drawing a
     * no-op until onMapReady replays it.
     */
    override fun render(message: Message, adapterPosition: Int) {
        super.render(message, adapterPosition)

        this.message = message
        // Rebound on every render so clicks always go to the message presenter.
        bindViewListeners()
        this.message?.let {
            messagePresenter.render(it)
            locationMessagePresenter.render(it)
        }
    }

    private fun bindViewListeners() {
        messageContent.setOnClickListener {
            messagePresenter.onContentClick()
        }
    }

    // The text is ignored; the location message is rendered again instead
    override fun showMessage(text: String) {
        // Does nothing when no message has been rendered yet.
        message?.let {
            locationMessagePresenter.render(it)
        }
    }

    /**
     * Each lifecycle method below forwards one call to the map view and only logs a
     * RuntimeException, so map failures never propagate to the caller.
     */
    fun onResume() {
        try {
            mapView.onResume()
        } catch (e: RuntimeException) {
            Timber.e(e, "onResume()")
        }
    }

    fun onPause() {
        try {
            mapView.onPause()
        } catch (e: RuntimeException) {
            Timber.e(e, "onPause()")
        }
    }

    fun onDestroy() {
        try {
            mapView.onDestroy()
        } catch (e: RuntimeException) {
            Timber.e(e, "onDestroy()")
        }
    }

    fun onLowMemory() {
        try {
            mapView.onLowMemory()
        } catch (e: RuntimeException) {
            Timber.e(e, "onLowMemory()")
        }
    }

    fun onStop() {
        try {
            mapView.onStop()
        } catch (e: RuntimeException) {
            Timber.e(e, "onStop()")
        }
    }

    /**
     * Lets the map view store its state into the bundle that may later come back as the
     * constructor's bundle.
     */
    fun onSaveInstanceState(bundle: Bundle) {
        try {
            mapView.onSaveInstanceState(bundle)
        } catch (e: RuntimeException) {
            Timber.e(e, "onSaveInstanceState(...)")
        }
    }

    /**
     * Starts the intent built by the location click listener from the renderer's context.
     */
    override fun openIntent(intent: Intent) {
        context().startActivity(intent)
    }

}
