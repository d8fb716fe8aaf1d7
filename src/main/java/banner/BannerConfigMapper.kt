/*
 * Turns a placement request into banner configurations, one per provider configuration of the slot
 * the repository returns. It first checks that the request's slot name is in the toggle's
 * placement list, then fetches the slot by placement and vertical. Each provider configuration is
 * mapped to an AdvStack, and its native format id, item count and sizes are copied out. The same
 * targeting data and the slot's experiment keyword are attached to every entry.
 */
package banner

import ad.targeting.TargetingData
import adv.toggles.AdvLiraConfiguration
import adv.toggles.LiraToggle
import ads.vendor.AdvStack
import ads4.TextFormatter
import mivevio.MiveVioData
import app.config3.toSlotName
import it.subito.adv.impl.lira.AdConfiguration
import it.subito.adv.impl.lira.network.LiraRepository

internal class BannerConfigMapper(
    private val liraRepository: LiraRepository,
    private val unitIdProvider: TextFormatter,
    private val advLiraConfigurationToggle: LiraToggle,
) : ItemProvider {

    /**
     * Returns null when the placement is switched off and an empty list when the repository has no
     * slot, so callers can tell the two apart; otherwise the list has the same order and length as
     * providerConfigurations.
     */
    override fun getItems(data: MiveVioData): List<BannerConfiguration>? {
        val slotName = data.placement.toSlotName()
        // The cast throws ClassCastException if evaluate() yields anything other than an
        // AdvLiraConfiguration.
        val isEnabled = (advLiraConfigurationToggle.evaluate() as AdvLiraConfiguration)
            .placements.contains(slotName)

        if (!isEnabled) {
            return null
        }

        val advSlot = liraRepository.getLira(data.placement, data.vertical)
            ?: return emptyList()
        return advSlot.providerConfigurations.map { providerConfig ->
            val advStack = when (providerConfig) {
                is AdConfiguration.GamConfiguration -> {
                    val hasNative = (providerConfig.customNative ?: providerConfig.templateNative) != null
                    // True only when custom native is the sole native format and no sizes are set:
                    // customNative set, templateNative null and sizes empty gives
                    // GamCustomNativeEmptySizes; with templateNative also set it gives
                    // GamWithNative.
                    val hasEmptySizes = providerConfig.templateNative == null &&
                        providerConfig.customNative != null &&
                        providerConfig.sizes.isEmpty()
                    // hasEmptySizes implies hasNative, so it must be tested first or the
                    // empty-sizes stack could never be chosen.
                    when {
                        hasEmptySizes -> AdvStack.GamCustomNativeEmptySizes
                        hasNative -> AdvStack.GamWithNative
                        else -> AdvStack.GamWithoutNative
                    }
                }

                is AdConfiguration.AdSenseConfiguration -> AdvStack.AdSense

                is AdConfiguration.OpenWrapConfiguration -> {
                    val hasNative = (providerConfig.customNative ?: providerConfig.templateNative) != null
                    if (hasNative) {
                        AdvStack.OpenWrapWithNative
                    } else {
                        AdvStack.OpenWrapWithoutNative
                    }
                }
            }

            // AdSense gets no format id, no sizes and zero items to load, while a GAM or OpenWrap
            // entry without customNative gets a null id and zero items; otherwise the custom
            // native typeCode is used as the item count.
            BannerConfiguration(
                providerConfiguration = providerConfig,
                advStack = advStack,
                unitId = unitIdProvider.describe(providerConfig),

                targetingData = TargetingData(
                    data.targetingAttributes,
                    data.placement,
                    data.vertical,
                    data.page,
                ),

                customFormatId = when (providerConfig) {
                    is AdConfiguration.GamConfiguration -> providerConfig.customNative?.id
                    is AdConfiguration.AdSenseConfiguration -> null
                    is AdConfiguration.OpenWrapConfiguration -> providerConfig.customNative?.id
                },

                sizes = when (providerConfig) {
                    is AdConfiguration.GamConfiguration -> providerConfig.sizes
                    is AdConfiguration.AdSenseConfiguration -> emptyList()
                    is AdConfiguration.OpenWrapConfiguration -> providerConfig.sizes
                },

                customFormatItemsToLoad = when (providerConfig) {
                    is AdConfiguration.GamConfiguration -> providerConfig.customNative?.typeCode ?: 0
                    is AdConfiguration.AdSenseConfiguration -> 0
                    is AdConfiguration.OpenWrapConfiguration -> providerConfig.customNative?.typeCode ?: 0
                },

                experimentVariant = advSlot.experimentKeyword
            )
        }
    }
}
