/*
 * Declares a remote toggle whose value is a pair of integer thresholds for colored bars,
 * serialized as a small JSON object. NoOpToggleProvider is passed directly as the override
 * provider and the injected provider as the remote one.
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

/**
 * TOGGLE WITH THRESHOLDS FOR COLORED BARS
 */
class TransactionsColoredBarsToggle(
    remoteProvider: RemoteToggleProvider
) : GenericToggle<TransactionsColoredBarsToggle.Thresholds>(NoOpToggleProvider, remoteProvider) {
    /**
     * Thresholds() gives low 60 and high 80.
     */
    override val defaultValue: Thresholds = Thresholds()

    override val key: ToggleKey = AppSection.AD_DETAIL.forFeature("TRANSACTIONS_COLORED_BARS_THRESHOLDS")

    override val serializer: SerializationStrategy<Thresholds> =
        Thresholds.serializer()

    override val deserializer: DeserializationStrategy<Thresholds> =
        Thresholds.serializer()

    /**
     * The serial name is fixed by the annotation and does not follow this class's own name, so it
     * stays stable under renames.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.transactions.TransactionsOfferThresholdValues.Thresholds")
    data class Thresholds(
        val low: Int = 60,
        val high: Int = 80,
    )
}
