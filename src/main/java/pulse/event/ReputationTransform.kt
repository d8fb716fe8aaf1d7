/*
 * Fills an event JSON in place with envelope fields: a fixed @id, optional deploy stage and tag, a
 * provider marked with the trust_reputation component, the current creation date, device, tracker,
 * optional location and actor. The same input object is mutated and returned.
 */
package pulse.event

import com.google.gson.JsonObject
import com.oblera.pulse.tracker.Helpers
import com.oblera.pulse.tracker.JsonObjectFactories
import com.oblera.pulse.tracker.Transform
import com.oblera.pulse.tracker.environment.PulseEnvironment
import java.util.Date

class ReputationTransform : Transform {

    override fun apply(input: JsonObject, env: PulseEnvironment): JsonObject {
        input.addProperty("@id", "0")

        env.deployStage?.let {
            // A stage of "pro" is left out, so only other stages are written.
            if (it != "pro") {
                input.addProperty("deployStage", it)
            }
        }
        env.deployTag?.let {
            input.addProperty("deployTag", it)
        }

        JsonObjectFactories.createProvider(env).apply {
            addProperty("component", "trust_reputation")
        }.let {
            input.add("provider", it)
        }

        input.addProperty("creationDate", Helpers.formatDate(Date()))

        JsonObjectFactories.createDevice(env).let { input.add("device", it) }

        JsonObjectFactories.createTracker(env).let { input.add("tracker", it) }

        // A location is added only when createGeoCoordinates returns non-null.
        JsonObjectFactories.createGeoCoordinates(env).let { if (it != null) input.add("location", it) }

        JsonObjectFactories.createActor().let { input.add("actor", it) }

        return input;
    }
}
