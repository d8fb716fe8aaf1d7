/*
 * Nests the ad request model under a top-level "ad" JSON key.
 */
package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.Serializable

@Serializable
data class AdRequest(
    val ad: AdNetworkRequestModel
)
