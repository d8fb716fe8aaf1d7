/*
 * Defines an ad-detail toggle holding category ids as strings, stored under the key
 * TRANSACTIONS_ALLOWED_CATEGORIES. Here the NoOpToggleProvider comes in through the constructor,
 * and both providers are passed straight to GenericToggle, which uses the key, serializers and
 * default declared below.
 */
package toggles.addetail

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

class TransactionsAllowedCategoriesToggle(
    overrideToggleProvider: NoOpToggleProvider,
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<List<String>>(
    overrideToggleProvider,
    remoteToggleProvider,
) {
    /**
     * The fallback has five entries, kept as strings rather than numbers so they match the
     * list-of-strings serializer.
     */
    override val defaultValue: List<String> = listOf("10", "11", "12", "40", "44")

    private val transactionsAllowedCategoriesToggle =
        forFeature(
            "TRANSACTIONS_ALLOWED_CATEGORIES",
        )
    override val section = AppSection.AD_DETAIL
    /**
     * Both fields are the same list-of-strings serializer, so swapping them between the two
     * getters changes nothing.
     */
    private val loader = ListSerializer(String.serializer())
    private val saver = ListSerializer(String.serializer())

    override val toggleKey: ToggleKey
        get() = transactionsAllowedCategoriesToggle

    override val deserializer: DeserializationStrategy<List<String>>
        get() = saver

    override val serializer: SerializationStrategy<List<String>>
        get() = loader
}
