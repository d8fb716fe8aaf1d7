/*
 * Reads the ad model from the response's top-level "ad" JSON object.
 */
package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.Serializable

@Serializable
data class AdResponse(
    val ad: AdNetworkResponseModel
)
