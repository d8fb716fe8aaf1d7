/*
 * Remote toggle under the ad detail section that configures two buttons, one on ad detail and one
 * on user profile, plus a startup initializer flag. The same generated serializer both reads and
 * writes the value.
 */
package di.factories

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

class FenlaToToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<FenlaToToggle.FenlaToConfig>(overrideToggleProvider, remoteToggleProvider) {

    override val toggle: ToggleKey = forFeature(AppSection.AD_DETAIL, "FAVORITE_SELLERS_CONFIG")

    /**
     * The two buttons have different defaults: only the ad detail button overrides its off text,
     * while both stay enabled with no override for the on text.
     */
    override val defaultValue = FenlaToConfig(
        adDetailButtonConfig = FenlaToConfig.ButtonConfig(overriddenOffText = "Segui"),
        userProfileButtonConfig = FenlaToConfig.ButtonConfig()
    )

    override val deserializer: DeserializationStrategy<FenlaToConfig> = FenlaToConfig.serializer()

    override val serializer: SerializationStrategy<FenlaToConfig> = FenlaToConfig.serializer()

    @Serializable
    @SerialName("it.subito.toggles.api.trust.FenlaToConfigToggle.FenlaToConfig")
    data class FenlaToConfig(
        @Required @SerialName("startup_initializer_enabled") val startupInitializerEnabled: Boolean = true,
        @SerialName("ad_detail_button_config") val adDetailButtonConfig: ButtonConfig,
        @SerialName("user_profile_button_config") val userProfileButtonConfig: ButtonConfig
    ) {
        @Serializable
        @SerialName("it.subito.toggles.api.trust.FenlaToConfigToggle.FenlaToConfig.ButtonConfig")
        data class ButtonConfig(
            @Required @SerialName("enabled") val enabled: Boolean = true,
            @Required @SerialName("overridden_text_on") val overriddenOnText: String? = null,
            @Required @SerialName("overridden_text_off") val overriddenOffText: String? = null
        )
    }
}
