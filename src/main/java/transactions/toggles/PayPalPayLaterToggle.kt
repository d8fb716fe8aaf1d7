/*
 * Defines a feature toggle whose value is a serialized model with an enabled flag and a min and
 * max bound. It is read through the remote provider with NoOpToggleProvider as the override.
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
internal class PayPalPayLaterToggle(
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<PayPalPayLaterToggle.PayPalPayLaterModel>(NoOpToggleProvider, remoteToggleProvider) {

    override val key: ToggleKey = forFeature("TRANSACTIONS_PAYPAL_PAYLATER")

    override val deserializer: DeserializationStrategy<PayPalPayLaterModel> = PayPalPayLaterModel.serializer()

    override val serializer: SerializationStrategy<PayPalPayLaterModel> = PayPalPayLaterModel.serializer()

    override val defaultValue: PayPalPayLaterModel = PayPalPayLaterModel()

    @Serializable
    @SerialName("it.subito.toggles.api.transactions.PayPalPayLaterToggle.PayPalPayLaterModel")
    data class PayPalPayLaterModel(
        val enabled: Boolean,
        val min: Int,
        val max: Int,
    ) {
        // Supplies the default value: disabled, min 3000, max 200000. The primary constructor has
        // no parameter defaults, so serialized data must carry all three fields.
        constructor() : this(enabled = false, min = 3000, max = 200000)
    }
}
