/*
 * Click event for downloading the shipping label; forwards a fixed key, label, other user id and
 * item id to ShipmentTrackerEvent.
 */
package it.subito.transactions.impl.actions.shipment

import com.oblera.shared.events.schema.EventType

data class DownloadLabelClickEvent(
    private val otherUserId: String,
    private val itemId: String
) : ShipmentTrackerEvent(EventType.Click, "download_shipping_label", "Scarica Etichetta - S", otherUserId, itemId)
