package it.subito.adv.impl.lira.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A slot's configurations per ad provider; a missing provider key decodes as an empty list.
 */
@Serializable
data class Configurations(
    @SerialName("admanager")
    val gamSlotConfigurations: List<GamSlotConfiguration> = emptyList(),
    @SerialName("openwrap")
    val openWrapSlotConfigurations: List<OpenWrapSlotConfiguration> = emptyList(),
    @SerialName("adsense")
    val adSenseSlotConfigurations: List<AdSenseSlotConfiguration> = emptyList(),
)

/**
 * A GAM entry: like the OpenWrap one, plus its refresh block and bidding systems.
 */
@Serializable
data class GamSlotConfiguration(
    val sequence: Int? = null,
    @SerialName("unit_id")
    val unitId: String? = null,
    val refresh: Refresh? = null,
    val sizes: List<String> = emptyList(),
    @SerialName("template_native")
    val slotTemplateNative: SlotTemplateNative? = SlotTemplateNative(),
    @SerialName("custom_native")
    val slotCustomNative: SlotCustomNative? = SlotCustomNative(),
    @SerialName("bidding_systems")
    val biddingSystems: List<BiddingSystem> = emptyList(),
)

@Serializable
data class BiddingSystem(
    val name: String? = null,
    val size: String? = null,
    val bidders: List<Bidder> = emptyList(),
)
