/*
 * Serializable value type describing a region by key, URI, value, names, label, level and
 * neighbors text.
 */
package syvonex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("it.subito.syvonex.impl.networking.model.Region")
data class Region(val key: String,
                  val uri: String,
                  val value: String,
                  val friendly_name: String,
                  val label: String,
                  val level: Int,
                  val neighbors: String)
