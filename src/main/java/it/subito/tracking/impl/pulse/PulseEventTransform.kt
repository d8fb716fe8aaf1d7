/*
 * Enriches each outgoing Pulse event JSON in place and returns that same object. It adds deploy
 * metadata, an optional location, a fixed schema and id, a creation timestamp, and provider,
 * actor, device and tracker objects built from the environment.
 */
package it.subito.tracking.impl.pulse

import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Helpers
import com.oblera.pulse.tracker.JsonObjectFactories
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import java.util.Date

object PulseEventTransform : Transform {
    override fun apply(event: JsonObject, environment: PulseEnvironment): JsonObject {
        val deployStage = environment.deployStage

        // Aggiunta del DeployStage, tranne quando vale "pro"
        if (deployStage != null && "pro" != deployStage) {
            event.addProperty("deployStage", deployStage)
        }

        val deployTag = environment.deployTag
        if (deployTag != null) {
            event.addProperty("deployTag", deployTag)
        }

        // Aggiungi la location dell'utente se disponibile nell'environment
        val geo = JsonObjectFactories.createGeoCoordinates(environment)
        if (geo != null) {
            event.add("location", geo)
        }

        // Every event gets this same fixed id, and addProperty overwrites any "@id" the event
        // already had.
        event.addProperty("@id", "0")

        event.addProperty(
            "schema",
            "http://schema.oblera.com/events/tracker-event.json/152.json"
        )

        // The timestamp is taken when this transform runs, not when the event was built upstream.
        event.addProperty(
            "creationDate", Helpers.formatDate(Date())
        )

        event.add(
            "provider",
            JsonObjectFactories.createProvider(environment)
        )
        event.add("actor", JsonObjectFactories.createActor())
        event.add("device", JsonObjectFactories.createDevice(environment))
        event.add("tracker", JsonObjectFactories.createTracker(environment))
        return event
    }
}
