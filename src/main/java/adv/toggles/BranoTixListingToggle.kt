/*
 * Exposes BranoTixConfig as a toggle under the key LISTING_RETAIL_MEDIA, tagged with the ad detail
 * section. GenericToggle receives both providers, and this class supplies the key, default and
 * serializers.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer

class BranoTixListingToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<BranoTixConfig>(overrideToggleProvider, remoteToggleProvider) {
    /**
     * One shared instance is returned by every defaultValue() call, so the fallback always has all
     * slots disabled.
     */
    override val defaultValue = BranoTixConfig()
    override val toggleKey: ToggleKey = forFeature("LISTING_RETAIL_MEDIA")

    override val key: ToggleKey get() = toggleKey

    override val appSections: Set<AppSection?>? = setOf(AppSection.AD_DETAIL)
    override val serializer: KSerializer<BranoTixConfig> = BranoTixConfig.serializer()
    /**
     * The same generated serializer is used for encoding and decoding.
     */
    override val deserializer: KSerializer<BranoTixConfig> = BranoTixConfig.serializer()
    override fun defaultValue(): BranoTixConfig = defaultValue
}
