/*
 * Defines a feature toggle that carries a two-flag payout page configuration. It is decoded from
 * the remote provider's data using the same serializer for both directions, with
 * NoOpToggleProvider as the override.
 */
package transactions.toggles

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Suppress("UnnecessaryParentheses", "ConstructorParameterNaming")
internal class PayoutPageConfigToggle(
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<PayoutPageConfigToggle.PayoutPageConfig>(NoOpToggleProvider, remoteToggleProvider) {

    override val key: ToggleKey = forFeature("NEW_PAYOUT_PAGE_CONFIG")

    override val deserializer: DeserializationStrategy<PayoutPageConfig> = PayoutPageConfig.serializer()

    override val serializer: SerializationStrategy<PayoutPageConfig> = PayoutPageConfig.serializer()

    override val defaultValue: PayoutPageConfig = PayoutPageConfig()

    /**
     * Each flag is false when absent from the data. payinEnabled maps to the serialized key
     * enablePayin, so renaming the property keeps the wire format.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.transactions.PayoutPageConfigToggle.PayoutPageConfig")
    data class PayoutPageConfig(
        @SerialName("unlinkEnabled") val unlinkEnabled: Boolean = false,
        @SerialName("enablePayin") val payinEnabled: Boolean = false,
    )
}
