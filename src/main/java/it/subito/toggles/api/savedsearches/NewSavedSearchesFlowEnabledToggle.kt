/*
 * Declares a toggle whose value is a config of three flags, resolved by GenericToggle through the
 * override and remote providers passed in.
 */
package it.subito.toggles.api.savedsearches

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

class NewSavedSearchesFlowEnabledToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<NewSavedSearchesFlowEnabledToggle.NewSavedSearchesFlowConfig>(overrideToggleProvider, remoteToggleProvider) {

    override val toggle: ToggleKey = forFeature(this, "NEW_SAVED_SEARCHES_FLOW_ENABLED")
    override val defaultValue = NewSavedSearchesFlowConfig()

    override val serializer: KSerializer<NewSavedSearchesFlowConfig> = NewSavedSearchesFlowConfig.serializer()
    /**
     * The same generated serializer both writes and reads the config.
     */
    override val deserializer: KSerializer<NewSavedSearchesFlowConfig> = NewSavedSearchesFlowConfig.serializer()


	/**
	 * Each flag defaults to false, so the default value and any decoded payload that omits a field
	 * have that flag off.
	 */
	@Serializable
	data class NewSavedSearchesFlowConfig(
		val delete: Boolean = false,
		val refresh: Boolean = false,
		val reset: Boolean = false
	)
}
