/*
 * Holds one town record as an immutable serializable value with location ids, a level and a zone
 * flag; the internal constructor keeps other modules from calling it directly.
 */
package syvonex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin class name, identifies this type to the serializer, so
 * renaming the class leaves its serial descriptor unchanged.
 */
@Serializable
@SerialName("it.subito.syvonex.impl.networking.model.Town")
data class Town2 internal constructor(
    val key: String,
    val uri: String,
    val value: String,
    val label: String,
    val level: Int,
    val istat: String,
    val region_id: String,
    val city_id: String,
    val has_zone: Boolean,
    val friendly_name: String
) {
    // The string form uses the model's serial short name.
    override fun toString(): String =
        "Town(key=$key, uri=$uri, value=$value, label=$label, level=$level, istat=$istat, " +
            "region_id=$region_id, city_id=$city_id, has_zone=$has_zone, friendly_name=$friendly_name)"
}
