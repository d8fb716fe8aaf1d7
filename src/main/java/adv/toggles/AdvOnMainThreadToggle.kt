/*
 * Declares a toggle whose value is a record of three per-provider booleans, read under the
 * ADV_ON_MAIN_THREAD_ENABLED property through the override and remote providers passed to the
 * generic base class.
 */
package adv.toggles

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class AdvOnMainThreadToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<AdvOnMainThreadToggle.AdvProviders>(overrideToggleProvider, remoteToggleProvider) {

    @Serializable
    @SerialName("it.subito.toggles.api.adv.AdvOnMainThreadEnabled.AdvProviders")
    data class AdvProviders(
        @SerialName("ad_manager_multi_format") val adMangerMultiFormat: Boolean = true,
        @SerialName("ad_sense") val adSense: Boolean = true,
        @SerialName("open_wrap_multi_format") val openWrapMultiFormat: Boolean = true
    )

    override val property = forFeature("ADV_ON_MAIN_THREAD_ENABLED")
    override val defaultValue = AdvProviders()
    /**
     * One generated serializer handles both encoding and decoding.
     */
    override val serializer = AdvProviders.serializer()
    override val deserializer = AdvProviders.serializer()
}
