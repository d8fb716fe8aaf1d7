package syvonex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when either key is missing.
 */
@Serializable
@SerialName("it.subito.syvonex.impl.networking.model.Type")
data class Type2 internal constructor(
    val key: String,
    val value: String
) {
    // The string form uses the model's serial short name.
    override fun toString(): String = "Type(key=$key, value=$value)"
}
