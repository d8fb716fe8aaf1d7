/*
 * Defines a toggle whose value is a DynamicPricingConfig looked up under a fixed feature name, and
 * gives the GenericToggle base its key, its fallback value and the serializers for the config
 * type.
 */
package app.features.di

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class DynamicPricingToggle(
  overrideToggleProvider: NoOpToggleProvider,
  remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<DynamicPricingToggle.DynamicPricingConfig>(
  overrideToggleProvider,
  remoteToggleProvider
) {
  /**
   * Kotlin runs initializers in declaration order, so this is computed before default and the
   * serializers below are assigned.
   */
  override val toggleKey: ToggleKey =
    forFeature(this, "DYNAMIC_PRICING_CONFIG")

  init {
    // Section the toggle belongs to; only read, not stored
    AppSection.AD_DETAIL
  }

  override val default: DynamicPricingConfig = DynamicPricingConfig()

  private val configSaver = DynamicPricingConfig.serializer()
  private val configLoader = DynamicPricingConfig.serializer()

  override fun deserializer(): DeserializationStrategy<DynamicPricingConfig> = configLoader

  override fun serializer(): SerializationStrategy<DynamicPricingConfig> = configSaver

  @Serializable
  data class DynamicPricingConfig(
    @Required val header: String? = null
  )
}
