/*
 * Defines the saved-searches feature toggle: a config tree decoded with kotlinx.serialization,
 * plus the key, default value and serializers that the GenericToggle base class reads. Every
 * property in the config classes has a default. A payload that omits a nested object or a field
 * therefore gets the value written here. Those same defaults also form defaultValue.
 */
package app.toggles.savedsearches

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Passes the override provider and the remote provider to the base class in that order.
 */
class SavedSearchesToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<SavedSearchesToggle.SavedSearchesConfig>(
    overrideToggleProvider,
    remoteToggleProvider,
) {
    /**
     * The SerialName annotations fix the serialized names, so renaming a Kotlin property keeps the
     * wire format only while its annotation stays; delta has no annotation and uses its property
     * name.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.savedsearches.SavedSearchesToggle.SavedSearchesConfig")
    data class SavedSearchesConfig(
        val delta: Delta = Delta(),
        @SerialName("floating_bell") val floatingBell: FloatingBell = FloatingBell(),
        @SerialName("force_date_desc_order") val forceDateDescOrder: Boolean = false,
        @SerialName("radius_enabled") val radiusEnabled: Boolean = false,
    )

    /**
     * All defaults leave Delta off: enabled and badgeEnabled are false, so isEnabledWithBadge
     * stays false unless the remote payload sets both.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.savedsearches.SavedSearchesToggle.Delta")
    data class Delta(
        val enabled: Boolean = false,
        @SerialName("refresh_interval") val refreshInterval: Long = 1440,
        @SerialName("badge_enabled") val badgeEnabled: Boolean = false,
    )

    @Serializable
    @SerialName("it.subito.toggles.api.savedsearches.SavedSearchesToggle.FloatingBell")
    data class FloatingBell(
        @SerialName("collapse_threshold") val collapseThreshold: Int = 15,
    )

    /**
     * Built once from all defaults; defaultValue returns this same instance on every read.
     */
    override val defaultConfig: SavedSearchesConfig = SavedSearchesConfig()

    override val defaultValue: SavedSearchesConfig
        get() = defaultConfig

    /**
     * The key is created once at construction with the fixed name SAVED_SEARCHES_CONFIG and
     * returned unchanged by toggle.
     */
    private val savedSearchesStore =
        forFeature("SAVED_SEARCHES_CONFIG")

    override val toggle: ToggleKey
        get() {
            return savedSearchesStore
        }

    /**
     * deserializer and serializer are backed by two separately fetched references to the same
     * generated serializer.
     */
    private val configSerializerBase = SavedSearchesConfig.serializer()

    override val deserializer: DeserializationStrategy<SavedSearchesConfig>
        get() {
            return configSerializerBase
        }

    private val savedSearchesSerializer = SavedSearchesConfig.serializer()

    override val serializer: SerializationStrategy<SavedSearchesConfig>
        get() {
            return savedSearchesSerializer
        }

    init {
        AppSection.AD_DETAIL
    }
}
