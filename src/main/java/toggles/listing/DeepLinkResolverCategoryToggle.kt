/*
 * Declares a list-of-strings toggle read under the config key DEEP_LINK_RESOLVER_CATEGORY_ROLLOUT.
 * It builds on GenericToggle with a no-op override provider and a remote provider. When no
 * configured value applies, it falls back to an empty list.
 */
package toggles.listing

import kotlinx.serialization.KSerializer
import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forConfig
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class DeepLinkResolverCategoryToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider
) : GenericToggle<List<String>>(
    overrideToggleProvider = overrideToggleProvider,
    remoteToggleProvider = remoteToggleProvider,
) {

    override val key = forConfig(this, "DEEP_LINK_RESOLVER_CATEGORY_ROLLOUT")

    init {
        AppSection.AD_DETAIL
    }

    private val remoteSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())

    private val overrideSerializer: KSerializer<List<String>> = ListSerializer(String.serializer())

    override val defaultValue = emptyList<String>()

    /**
     * Both this and serializer are ListSerializer(String.serializer()), so values are read and
     * written as a plain array of strings.
     */
    override val deserializer: KSerializer<List<String>>
        get() = overrideSerializer
    override val serializer: KSerializer<List<String>> get() = remoteSerializer
}
