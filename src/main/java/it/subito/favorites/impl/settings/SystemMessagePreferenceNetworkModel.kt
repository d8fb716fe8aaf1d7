/*
 * Serializable request and response body carrying the single enabled flag.
 */
package it.subito.favorites.impl.settings

import kotlinx.serialization.Serializable

@Serializable
data class SystemMessagePreferenceNetworkModel(val enabled: Boolean)
