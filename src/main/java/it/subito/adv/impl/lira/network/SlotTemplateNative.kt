/*
 * Serializable holder for an optional style string, defaulting to null.
 */
package it.subito.adv.impl.lira.network

import kotlinx.serialization.Serializable

@Serializable
data class SlotTemplateNative(val style: String? = null)
