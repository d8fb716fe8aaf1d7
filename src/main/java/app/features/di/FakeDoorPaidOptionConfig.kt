/*
 * Serializable config whose defaults are disabled with no group.
 */
package app.features.di

import kotlinx.serialization.Serializable

@Serializable
data class FakeDoorPaidOptionConfig(
  val enabled: Boolean = false,
  val group: Group? = null
)
