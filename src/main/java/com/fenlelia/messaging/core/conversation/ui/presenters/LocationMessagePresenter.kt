/*
 * Fills a location message's view with its address and name text, then moves the camera to the
 * message's coordinates, all extracted through LatLngUtil. onMapReady and render run the same
 * steps, so the view can be filled again once the map is ready.
 */
package com.fenlelia.messaging.core.conversation.ui.presenters

import com.fenlelia.messaging.core.common.ui.base.Presenter
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.location.data.usecase.LatLngUtil
import com.google.android.gms.maps.model.LatLng

class LocationMessagePresenter(
    private val latLngUtil: LatLngUtil,
    private val ui: LocationMessageUi
) : Presenter {

    private fun updateMarker(message: Message) {
        val label = latLngUtil.extractTitleFromMessage(message)
        // When no coordinates can be extracted, the camera stays where it was, while the address
        // and name are still shown.
        latLngUtil.extractGoogleMapsLatLng(message)?.let {
            ui.moveCameraToPosition(label, it)
        }
    }

    fun onMapReady(message: Message) = render(message)

    fun render(message: Message) {
        ui.showLocationDirection(latLngUtil.extractAddressFromMessage(message))
        ui.showLocationName(latLngUtil.extractTitleFromMessage(message))
        updateMarker(message)
    }

    interface LocationMessageUi {
        fun showLocationDirection(address: String?)
        fun showLocationName(name: String?)
        fun moveCameraToPosition(label: String?, coordinates: LatLng)
    }
}
