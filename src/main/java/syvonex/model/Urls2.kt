package syvonex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless both the default and mobile keys are present.
 */
@Serializable
@SerialName("it.subito.syvonex.impl.networking.model.Urls")
data class Urls2 internal constructor(
    val default: String,
    val mobile: String
) {
    // The string form uses the model's serial short name.
    override fun toString(): String = "Urls(default=$default, mobile=$mobile)"
}
