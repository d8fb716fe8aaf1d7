/*
 * Declares a remote-configured toggle under the AD_IMAGE_ACCEPT_HEADER feature key in the ad
 * detail section, whose value is a list of strings.
 */
package ad.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Unlike the other toggles here, this one fixes the override provider to NoOpToggleProvider, so
 * only the remote provider is injected.
 */
class AdImageAcceptHeaderToggle(
    remoteJsonToggleProvider: RemoteToggleProvider,
) : GenericToggle<List<String>>(
    overrideToggleProvider = NoOpToggleProvider,
    remoteToggleProvider = remoteJsonToggleProvider,
) {
    override val defaultValue: List<String> = emptyList()

    override val toggle = forFeature(
        "AD_IMAGE_ACCEPT_HEADER",
    )

    override val section = AppSection.AD_DETAIL

    override val serializer = ListSerializer(String.serializer())

    override val deserializer = ListSerializer(String.serializer())
}
