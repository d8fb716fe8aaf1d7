/*
 * Defines a second FakeDoorPaidOptionConfig toggle shaped like FakeDoorPaidOptionExperimentToggle,
 * but its key comes from the experiment resolved from PromoteFakeExtraGroupExperiment. Both
 * toggles decode into the same config class.
 */
package app.features.di

import app.provider2.PromoteFakeExtraGroupExperiment
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.fromExperimentConfig
import feature.toggles.resolveExperiment
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class FakeDoorPaidOptionGroupToggle(
  overrideToggleProvider: NoOpToggleProvider,
  remoteToggleProvider: RemoteToggleProvider,
  experimentConfig: PromoteFakeExtraGroupExperiment,
) : GenericToggle<FakeDoorPaidOptionConfig>(
  overrideToggleProvider,
  remoteToggleProvider
) {

  /**
   * The fallback comes from the data class defaults: enabled false and group null.
   */
  override val default: FakeDoorPaidOptionConfig = FakeDoorPaidOptionConfig()
  override val toggleKey: ToggleKey =
    fromExperimentConfig(this, resolveExperiment(experimentConfig))

  init {
    // Section the toggle belongs to; only read, not stored
    AppSection.AD_DETAIL
  }

  /**
   * Both properties hold the same generated serializer, which satisfies both the deserializer and
   * the serializer overrides.
   */
  private val configSaver = FakeDoorPaidOptionConfig.serializer()
  private val configLoader = FakeDoorPaidOptionConfig.serializer()

  override fun deserializer(): DeserializationStrategy<FakeDoorPaidOptionConfig> = configLoader

  override fun serializer(): SerializationStrategy<FakeDoorPaidOptionConfig> = configSaver

}
