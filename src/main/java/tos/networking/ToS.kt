/*
 * Serializable single terms entry, pairing a key with a boolean value.
 */
package tos.networking

import kotlinx.serialization.Serializable

@Serializable
data class ToS(
    val key: String,
    val value: Boolean,
)
