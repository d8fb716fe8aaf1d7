/*
 * Serializable new-ads count and flag, both null unless set.
 */
package it.subito.search.impl.search

import kotlinx.serialization.Serializable

@Serializable
public data class NewAds(
    val count: Int? = null,
    val newAds: Boolean? = null,
)
