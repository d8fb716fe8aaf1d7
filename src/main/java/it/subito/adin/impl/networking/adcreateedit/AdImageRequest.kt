/*
 * Serializable request body item that names one image by its id.
 */
package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.Serializable

@Serializable
data class AdImageRequest(
    val id: String,
)
