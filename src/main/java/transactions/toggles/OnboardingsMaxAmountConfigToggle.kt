/*
 * Supplies a remotely configurable set of three onboarding amount counts for the ad detail section
 * through GenericToggle, with a Config whose built-in field values also serve as the default.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class OnboardingsMaxAmountConfigToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<OnboardingsMaxAmountConfigToggle.Config>(overrideProvider, remoteProvider) {

    override val key: ToggleKey = forFeature(
        this,
        "ONBOARDINGS_MAX_AMOUNT_CONFIG",
        AppSection.AD_DETAIL
    )

    override val serializer: KSerializer<Config> = Config.serializer()
    override val deserializer: KSerializer<Config> = Config.serializer()

    override val defaultValue: Config = Config()

    /**
     * Payload keys are snake_case through SerialName, and every field has a default. A payload
     * with only new_onboarding_amount set to 5 decodes to 5, 0 and 0, and an empty object gives 2,
     * 0 and 0.
     */
    @Serializable
    data class Config(
        @SerialName("new_onboarding_amount")
        val newOnboardingAmount: Int = 2,
        @SerialName("consistent_onboarding_amount")
        val consistentOnboardingAmount: Int = 0,
        @SerialName("new_buynow_onboarding_amount")
        val newBuyNowOnboardingAmount: Int = 0
    )
}
