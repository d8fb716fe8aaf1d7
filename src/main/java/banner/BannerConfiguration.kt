/*
 * Holds what is needed to request one banner from one provider: its settings, stack, unit id,
 * targeting, native format details, sizes and experiment variant.
 */
package banner

import ad.targeting.TargetingData
import ads.vendor.AdvStack
import app.ads.banner.AdSize2
import it.subito.adv.impl.lira.AdConfiguration

data class BannerConfiguration(
    val providerConfiguration: AdConfiguration,
    val advStack: AdvStack,

    val unitId: String,
    val targetingData: TargetingData,

    val customFormatId: String?,
    val customFormatItemsToLoad: Int,
    val sizes: List<AdSize2>,

    val experimentVariant: String?,
)
