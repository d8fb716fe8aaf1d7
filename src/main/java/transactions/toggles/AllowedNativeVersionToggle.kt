/*
 * Remote toggle holding a list of strings under the AD_DETAIL key
 * TRANSACTIONS_ALLOWED_NATIVE_VERSION, with an empty list as its default value.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class AllowedNativeVersionToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<List<String>>(overrideProvider, remoteProvider) {

    override val toggle = forFeature(AppSection.AD_DETAIL, "TRANSACTIONS_ALLOWED_NATIVE_VERSION")

    override val defaultValue = emptyList<String>()

    /**
     * The same list-of-strings serializer serves both directions, so values round-trip in one
     * format.
     */
    override val serializer = ListSerializer(String.serializer())
    override val deserializer = ListSerializer(String.serializer())
}
