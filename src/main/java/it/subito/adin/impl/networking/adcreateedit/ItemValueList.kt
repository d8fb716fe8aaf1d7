package it.subito.adin.impl.networking.adcreateedit

import kotlinx.serialization.Serializable

/**
 * Decoding fails if label or value is absent; neither has a default.
 */
@Serializable
data class ItemValueList(
  val label: String,
  val value: String,
  // Optional: omitted from the encoded form while it is null
  val description: String? = null
)
