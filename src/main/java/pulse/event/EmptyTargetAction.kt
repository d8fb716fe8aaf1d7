/*
 * No-op lambda; addAccountTarget's target therefore holds only @id and @type.
 */
package pulse.event

import com.google.gson.JsonObject

internal object EmptyTargetAction : (JsonObject) -> Unit {
    override fun invoke(json: JsonObject) {
    }
}
