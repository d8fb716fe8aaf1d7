package it.subito.adv.impl.lira.network

import kotlinx.serialization.Serializable

/**
 * Root of the deserialized JSON. Pages default to null when the key is absent.
 */
@Serializable
internal data class LiraResponse(
    val pages: List<LiraPage>? = null
)
