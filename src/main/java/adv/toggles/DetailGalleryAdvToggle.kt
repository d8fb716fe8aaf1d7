/*
 * Declares a remote toggle in the AD_DETAIL section under key DETAIL_GALLERY_ADV. Its value is a
 * DetailGalleryAdvConfiguration, and overrides are disabled through NoOpToggleProvider.
 */
package adv.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forConfig

class DetailGalleryAdvToggle(
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<DetailGalleryAdvConfiguration>(
        overrideToggleProvider = NoOpToggleProvider,
        remoteToggleProvider = remoteToggleProvider
    ) {

    override val section: AppSection = AppSection.AD_DETAIL

    override val toggleKey: ToggleKey = forConfig(
        this@DetailGalleryAdvToggle,
        "DETAIL_GALLERY_ADV",
    )

    /**
     * One generated serializer handles both directions, so the serial names on the configuration
     * class set the keys that are read and written.
     */
    override val deserializer = DetailGalleryAdvConfiguration.serializer()
    override val serializer = DetailGalleryAdvConfiguration.serializer()

    /**
     * The default has both flags false.
     */
    override val defaultValue: DetailGalleryAdvConfiguration = DetailGalleryAdvConfiguration()
}
