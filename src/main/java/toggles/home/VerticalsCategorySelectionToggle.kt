/*
 * Exposes the verticals category-selection config as a typed toggle by giving GenericToggle its
 * key, JSON strategies and fallback value.
 */
package toggles.home

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * Both providers go unchanged to the GenericToggle constructor.
 */
class VerticalsCategorySelectionToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<VerticalsCategorySelectionConfig>(overrideToggleProvider, remoteToggleProvider) {
    /**
     * The key combines the AD_DETAIL section with the feature name VERTICALS_CATEGORY_SELECTION.
     */
    override val toggle: ToggleKey =
        AppSection.AD_DETAIL.forFeature(this, "VERTICALS_CATEGORY_SELECTION")
    /**
     * One generated serializer handles both encoding and decoding, so written values read back as
     * the same config type.
     */
    override val serializer: SerializationStrategy<VerticalsCategorySelectionConfig> =
        VerticalsCategorySelectionConfig.serializer()
    override val deserializer: DeserializationStrategy<VerticalsCategorySelectionConfig> =
        VerticalsCategorySelectionConfig.serializer()
    /**
     * The fallback keeps the feature disabled but presets a macro-category exclusion list for each
     * vertical; only automotive sets AFTER inclusion, the others keep NO, and none excludes
     * individual categories.
     */
    override val defaultValue: VerticalsCategorySelectionConfig = VerticalsCategorySelectionConfig(
        enabled = false,
        automotive = VerticalSelectionConfig(
            excludedMacroCategories = listOf("0", "6", "9", "13", "18", "24", "27"),
            macroCategoryInclusion = MacroCategoryInclusion.AFTER
        ),
        jobs = VerticalSelectionConfig(
            excludedMacroCategories = listOf("0", "1", "6", "9", "13", "18", "27")
        ),
        market = VerticalSelectionConfig(
            excludedMacroCategories = listOf("0", "1", "6", "24", "27")
        ),
        realEstate = VerticalSelectionConfig(
            excludedMacroCategories = listOf("0", "1", "9", "13", "18", "24", "27")
        ),
    )
}
