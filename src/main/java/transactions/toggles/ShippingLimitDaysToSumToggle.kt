/*
 * Remote toggle holding two shipping day counts, full and lite, under an AD_DETAIL key; the
 * override provider is fixed to NoOpToggleProvider, so only the remote provider is passed in.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ShippingLimitDaysToSumToggle(
    remoteProvider: RemoteToggleProvider
) : GenericToggle<ShippingLimitDaysToSumToggle.Config>(NoOpToggleProvider, remoteProvider) {

    override val toggle = forFeature(AppSection.AD_DETAIL, "SHIPPING_LIMIT_DAYS_TO_SUM")

    override val defaultValue = Config()

    override val serializer = Config.serializer()
    override val deserializer = Config.serializer()

    /**
     * Fields with defaults are optional in input, so {"full_shipping": 3} decodes to Config(3, 6).
     */
    @Serializable
    @SerialName("it.subito.toggles.api.transactions.ShippingLimitDaysToSumToggle.Config")
    data class Config(
        @SerialName("full_shipping") val fullShippingDays: Int = 6,
        @SerialName("lite_shipping") val liteShippingDays: Int = 6
    )
}
