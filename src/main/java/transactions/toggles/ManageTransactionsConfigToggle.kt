/*
 * Holds four boolean switches read under the AD_DETAIL feature key MANAGE_TRANSACTIONS_CONFIG.
 * Both providers are passed unchanged to GenericToggle, and the same generated serializer handles
 * both directions.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ManageTransactionsConfigToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<ManageTransactionsConfigToggle.Config>(
    overrideProvider,
    remoteProvider
) {

    /**
     * Config() has every flag set to false, so by default all four switches are off.
     */
    override val defaultValue = Config()

    override val property = AppSection.AD_DETAIL.forFeature("MANAGE_TRANSACTIONS_CONFIG")

    override val serializer = Config.serializer()

    override val deserializer = Config.serializer()

    /**
     * Each property maps to a JSON key ending in _enabled. Any key missing from the input decodes
     * as false, so a partial payload changes only the flags it names.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.transactions.ManageTransactionsConfigToggle.Config")
    data class Config(
        @SerialName("enabled")
        val enabled: Boolean = false,
        @SerialName("detail_refresh_enabled")
        val detailRefresh: Boolean = false,
        @SerialName("detail_timeline_enabled")
        val detailTimeline: Boolean = false,
        @SerialName("dynamic_actions_enabled")
        val dynamicActions: Boolean = false
    )
}
