/*
 * No-op JsonObject lambda; addObject's default leaves the nested object unchanged.
 */
package pulse.event

import com.google.gson.JsonObject

internal object EmptyObjectAction : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
    }
}
