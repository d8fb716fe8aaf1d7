/*
 * Configures related ads for the AD_DETAIL section through GenericToggle, with NoOpToggleProvider
 * as the override provider and a remote provider from the caller; one generated serializer reads
 * and writes AdDetailRelatedAdsConfig.
 */
package toggles.addetail

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class AdDetailRelatedAdsConfigToggle(remoteToggleProvider: RemoteToggleProvider) :
    GenericToggle<AdDetailRelatedAdsConfigToggle.AdDetailRelatedAdsConfig>(NoOpToggleProvider, remoteToggleProvider) {

    override val toggle: ToggleKey = AppSection.AD_DETAIL.forFeature( "AD_DETAIL_RELATED_ADS_CONFIG")
    override val serializer = AdDetailRelatedAdsConfig.serializer()
    override val deserializer = AdDetailRelatedAdsConfig.serializer()

    override val defaultConfig = AdDetailRelatedAdsConfig(disabledCategories = listOf())

    /**
     * No property has a default value, so decoded input must carry enabled, enabled_for_pro and
     * disabled_categories or kotlinx decoding fails.
     */
    @Serializable
    data class AdDetailRelatedAdsConfig(
        val enabled: Boolean,
        @SerialName("enabled_for_pro")
        val enabledForPro: Boolean,
        @SerialName("disabled_categories")
        val disabledCategories: List<String>
    ){
        // Shorthand that turns both flags off; defaultConfig uses it with an empty category list.
        constructor(disabledCategories: List<String>) : this(
            enabled = false,
            enabledForPro = false,
            disabledCategories = disabledCategories
        )
    }
}
