/*
 * Defines a toggle whose FakeDoorPaidOptionConfig value is keyed by the experiment resolved from
 * the injected PromoteFakePackageGroupExperiment, not by a fixed feature name. The base receives
 * the key, the default and the serializers.
 */
package app.features.di

import app.provider2.PromoteFakePackageGroupExperiment
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.fromExperimentConfig
import feature.toggles.resolveExperiment
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

class FakeDoorPaidOptionExperimentToggle(
  overrideToggleProvider: NoOpToggleProvider,
  remoteToggleProvider: RemoteToggleProvider,
  experimentConfig: PromoteFakePackageGroupExperiment,
) : GenericToggle<FakeDoorPaidOptionConfig>(
  overrideToggleProvider,
  remoteToggleProvider
) {

  override val default: FakeDoorPaidOptionConfig = FakeDoorPaidOptionConfig()
  /**
   * Declared after default, so default is already set when this is passed to fromExperimentConfig
   * during construction.
   */
  override val toggleKey: ToggleKey =
    fromExperimentConfig(this, resolveExperiment(experimentConfig))

  init {
    // Section the toggle belongs to; only read, not stored
    AppSection.AD_DETAIL
  }

  /**
   * The generated KSerializer implements both strategy interfaces, so one serializer serves both
   * loading and saving.
   */
  private val configSaver = FakeDoorPaidOptionConfig.serializer()
  private val configLoader = FakeDoorPaidOptionConfig.serializer()

  override fun deserializer(): DeserializationStrategy<FakeDoorPaidOptionConfig> = configLoader

  override fun serializer(): SerializationStrategy<FakeDoorPaidOptionConfig> = configSaver

}
