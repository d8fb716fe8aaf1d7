/*
 * Declares a structured remote toggle for Braintree payment methods under the ad-detail section,
 * whose value is a Config object encoded with kotlinx.serialization. The toggle passes
 * NoOpToggleProvider as the first provider and the injected remote provider as the second, and
 * supplies the same generated serializer for writing and reading.
 */
package transactions.toggles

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

class BraintreePaymentMethodsToggle(
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<BraintreePaymentMethodsToggle.Config>(
    NoOpToggleProvider,
    remoteToggleProvider
) {

    /**
     * The feature name is scoped to AppSection.AD_DETAIL through forFeature, so the key depends on
     * both the section and the feature string.
     */
    override val key: ToggleKey = AppSection.AD_DETAIL.forFeature("BRAINTREE_PAYMENT_METHODS")

    /**
     * Config() with no arguments means Google Pay off and no PayPal entry points.
     */
    override val defaultValue: Config = Config()

    override val serializer: SerializationStrategy<Config> =
        Config.serializer()

    override val deserializer: DeserializationStrategy<Config> =
        Config.serializer()

    /**
     * The explicit serial name fixes the type's serialized name, so moving or renaming the class
     * does not change it.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.transactions.BraintreePaymentMethodsToggle.Config")
    data class Config(
        @SerialName("google_pay_enabled")
        val googlePayEnabled: Boolean = false,
        @SerialName("paypal_entry_points")
        val paypalEntryPoints: List<String> = emptyList(),
    )
}
