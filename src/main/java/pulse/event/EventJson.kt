package pulse.event

import com.google.gson.JsonObject
import com.oblera.pulse.tracker.environment.PulseEnvironment
import app.events.ErrorInfo
import feedback.input.model.TradeRole

fun JsonObject.setAction(action: String) {
    // TODO: Make code for json generic
    addProperty("action", action)
}

fun JsonObject.setErrorCause(action: String, error: ErrorInfo) {
    val cause = JsonObject()
    cause.addProperty("code", error.code)
    cause.addProperty("description", error.description)
    // TODO: Make code for json generic
    add("cause", cause)
    // The action goes on the same object as cause, so the error event holds both.
    setAction(action)
}

fun JsonObject.setId(id: String) {
    // TODO: Make code for json generic
    addProperty("@id", id)
}

fun PulseEnvironment.createSdrn(objectType: String, additional: String?): String {
    // Builds "sdrn:<appClientId>:<objectType>:<additional>", e.g. "sdrn:app:user:42".
    return "sdrn:$appClientId:$objectType:$additional"
}

fun JsonObject.setIntent(intent: String) {
    // TODO: Make code for json generic
    addProperty("intent", intent)
}

fun JsonObject.setName(name: String) {
    // TODO: Make code for json generic
    addProperty("name", name)
}

fun JsonObject.addObject(
    id: String,
    type: String,
    relateTo: String? = null,
    lambda: (JsonObject.() -> Unit) = EmptyObjectAction
) {
    JsonObject()
        .apply {
            setId(id)
            setType(type)
            // processId is written only when a related id is given; otherwise the key is absent.
            relateTo?.let {
                // TODO: Make code for json generic
                addProperty("processId", it)
            }
            // Runs last, so the caller's block can overwrite @id, @type or processId.
            lambda()
        }.let {
            // TODO: Make code for json generic
            add("object", it)
        }
}

fun JsonObject.addOrigin(id: String) {
    JsonObject()
        .apply {
            setId(id)
            setType("Origin")
        }.let {
            // TODO: Make code for json generic
            add("origin", it)
        }
}

/**
 * A null role leaves ratingType unset; every TradeRole value has a mapping.
 */
fun JsonObject.setRatingType(ratingType: TradeRole?) {
    ratingType?.let {
        val ratingTypeRes = when (it) {
            TradeRole.BUYER -> "BuyerToSeller"
            TradeRole.SELLER -> "SellerToBuyer"
        }
        // TODO: Make code for json generic
        addProperty("ratingType", ratingTypeRes)
    }
}

fun JsonObject.setSchema(schema: String) {
    // TODO: Make code for json generic
    addProperty("schema", schema)
}

fun JsonObject.addTarget(id: String, type: String, lambda: JsonObject.() -> Unit) {
    JsonObject()
        .apply {
            setId(id)
            setType(type)
            lambda()
        }.let {
            // TODO: Make code for json generic
            add("target", it)
        }
}

fun JsonObject.addAccountTarget(id: String) {
    // The account target carries only @id and @type, with no extra fields.
    addTarget(id, "Account", EmptyTargetAction)
}

fun JsonObject.setType(type: String) {
    // TODO: Make code for json generic
    addProperty("@type", type)
}

/**
 * The functions above in the form the trackers call them (`EventJson.setSchema(json, ...)`): the event JSON first.
 * `sdrn` is [createSdrn]; `addOptionalObject` and `addUiElement` are [addObject].
 */
object EventJson {
    fun setSchema(json: JsonObject, schema: String) = json.setSchema(schema)
    fun setName(json: JsonObject, name: String) = json.setName(name)
    fun setType(json: JsonObject, type: String) = json.setType(type)
    fun setIntent(json: JsonObject, intent: String) = json.setIntent(intent)
    fun setAction(json: JsonObject, action: String) = json.setAction(action)
    fun setId(json: JsonObject, id: String) = json.setId(id)
    fun setRatingType(json: JsonObject, ratingType: TradeRole?) = json.setRatingType(ratingType)
    fun setErrorCause(json: JsonObject, action: String, error: ErrorInfo) = json.setErrorCause(action, error)
    fun createSdrn(environment: PulseEnvironment, objectType: String, additional: String?) =
        environment.createSdrn(objectType, additional)
    fun sdrn(environment: PulseEnvironment, objectType: String, additional: String?) =
        environment.createSdrn(objectType, additional)
    fun addObject(
        json: JsonObject,
        id: String,
        type: String,
        relateTo: String? = null,
        lambda: (JsonObject) -> Unit = EmptyObjectAction,
    ) = json.addObject(id, type, relateTo, lambda)
    fun addOptionalObject(
        json: JsonObject, id: String, type: String,
        relateTo: String? = null, configure: (JsonObject) -> Unit = EmptyObjectAction,
    ) = json.addObject(id, type, relateTo, configure)
    fun addUiElement(json: JsonObject, id: String, type: String, relateTo: String?) =
        json.addObject(id, type, relateTo)
    fun addOrigin(json: JsonObject, id: String) = json.addOrigin(id)
    fun addTarget(json: JsonObject, id: String, type: String, lambda: (JsonObject) -> Unit) =
        json.addTarget(id, type, lambda)
    fun addAccountTarget(json: JsonObject, id: String) = json.addAccountTarget(id)
}
