/*
 * Defines a remotely configured toggle whose value is a Config with package size settings for full
 * and lite shipping. It is read through GenericToggle with a no-op override provider and the given
 * remote provider. One generated serializer handles both directions, and every field has a
 * default, so keys missing from the payload fall back to the defaults.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class MaxPackageSizeConfigToggle(
    remoteProvider: RemoteToggleProvider
) : GenericToggle<MaxPackageSizeConfigToggle.Config>(NoOpToggleProvider, remoteProvider) {

    /**
     * Default value: both shipping modes have an empty size map and isEnabled false.
     */
    override val default = Config()

    override val toggle = forFeature(AppSection.AD_DETAIL, "MAX_PACKAGE_SIZE")

    override val serializer = Config.serializer()

    override val deserializer = Config.serializer()

    @Serializable
    data class Config(
        @SerialName("full_shipping")
        val fullShipping: ShippingPackageSize = ShippingPackageSize(),
        @SerialName("lite_shipping")
        val liteShipping: ShippingPackageSize = ShippingPackageSize(),
    )

    @Serializable
    data class ShippingPackageSize(
        @SerialName("sizes")
        val sizes: Map<String, String> = emptyMap(),
        @SerialName("is_enabled")
        val isEnabled: Boolean = false,
    )
}
