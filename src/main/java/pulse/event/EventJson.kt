package pulse.event

import com.google.gson.JsonObject
import com.oblera.pulse.tracker.environment.PulseEnvironment
import errors.ErrorInfo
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
    adId: String? = null,
    action: (JsonObject.() -> Unit) = EmptyObjectAction
) {
    JsonObject()
        .apply {
            setId(id)
            setType(type)
            // processId is written only when an ad id is given; otherwise the key is absent.
            adId?.let {
                // TODO: Make code for json generic
                addProperty("processId", it)
            }
            // Runs last, so the caller's block can overwrite @id, @type or processId.
            action()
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

fun JsonObject.addTarget(id: String, type: String, action: JsonObject.() -> Unit) {
    JsonObject()
        .apply {
            setId(id)
            setType(type)
            action()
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
