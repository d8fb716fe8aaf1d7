/*
 * Declares a remote toggle holding a list of blacklisted transaction action names, encoded as a
 * JSON array of strings. The no-op override provider is injected here rather than referenced
 * directly; TransactionsProviderFactory passes NoOpToggleProvider for it.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class TransactionsBlacklistedActionsToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<List<String>>(
    overrideToggleProvider,
    remoteToggleProvider
) {
    /**
     * The default is an empty list, so no action is listed unless the remote value supplies some.
     */
    override val defaultValue: List<String> = listOf()

    override val key: ToggleKey = AppSection.AD_DETAIL.forFeature("TRANSACTIONS_BLACKLISTED_ACTIONS")

    /**
     * ListSerializer(String.serializer()) handles a payload such as ["a","b"]; the same strategy
     * is used for the deserializer.
     */
    override val serializer: SerializationStrategy<List<String>> =
        ListSerializer(String.serializer())

    override val deserializer: DeserializationStrategy<List<String>> =
        ListSerializer(String.serializer())
}
