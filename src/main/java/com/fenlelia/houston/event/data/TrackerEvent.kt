/*
 * Defines the Gson-serialized payload of a tracker event, with the type, object and id properties
 * mapped to the JSON keys @type, object and @id. Device and actor default to null, and schema
 * defaults to a fixed URL. The companion supplies helpers that produce a random UUID string and a
 * UTC timestamp string.
 */
package com.fenlelia.houston.event.data

import com.fenlelia.houston.event.data.shared.Actor
import com.fenlelia.houston.event.data.shared.Device
import com.fenlelia.houston.event.data.shared.EventObject
import com.fenlelia.houston.event.data.shared.Provider
import com.fenlelia.houston.event.data.shared.Tracker
import com.google.gson.annotations.SerializedName
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.UUID

data class TrackerEvent(
    @SerializedName("@type")
    val type: String,
    @SerializedName("object")
    val eventObject: EventObject,
    val deployStage: String,
    val provider: Provider,
    val tracker: Tracker,
    val sentDate: String,
    val creationDate: String,
    @SerializedName("@id")
    val id: String,
    val device: Device? = null,
    val actor: Actor? = null,
    val schema: String = "https://schema.example/events/tracker-event.json/357.json"
) {
    companion object {
        fun generateUUID(): String = UUID.randomUUID().toString()
        fun formatDateFrom(timestamp: TemporalAccessor): String {
            // The pattern has no zone of its own, so withZone(UTC) lets an Instant be formatted
            // and converts zoned inputs to UTC. For example, the epoch Instant becomes
            // "1970-01-01T00:00:00.000" followed by the UTC zone name that z prints.
            val dateFormat =
                DateTimeFormatter
                    .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz")
                    .withZone(ZoneOffset.UTC)
            return dateFormat.format(timestamp)
        }
    }
}
