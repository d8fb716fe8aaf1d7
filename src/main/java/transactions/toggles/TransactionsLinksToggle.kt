/*
 * Declares a remote toggle holding a map from link identifiers to URLs for transaction, dispute
 * and buyer-protection help pages, with twelve built-in entries as the default. The map is
 * serialized as a JSON object of string values, and getLink looks up one identifier in the value
 * currently resolved through FeatureFlags.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.FeatureFlags
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class TransactionsLinksToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<Map<String, String>>(overrideProvider, remoteProvider) {
    /**
     * Default entries, keyed by identifiers that callers pass to getLink; the keys are grouped by
     * buyer dispute flows, dispute opening by shipping type, and landing or protection pages.
     */
    override val defaultValue: Map<String, String> = mapOf(
        "buyer_manage_dispute_package_not_receivable_full_shipping" to "https://help.marketplace.example/hc/it/articles/5233147695773",
        "buyer_manage_dispute_package_not_receivable_lite_shipping" to "https://help.marketplace.example/hc/it/articles/5233645179549-Ricevere-l-oggetto",
        "buyer_manage_dispute_how_to_open_a_dispute" to "https://help.marketplace.example/hc/it/articles/4687419652893-Come-aprire-una-Contestazione",
        "buyer_manage_dispute_item_not_matching" to "https://help.marketplace.example/hc/it/articles/4405189271441-Conferma-Ricezione#h_01FCXABAYJYNDPAAED774W1A9G",
        "buyer_manage_dispute_confirm_item_received" to "https://help.marketplace.example/hc/it/articles/4405189271441-Conferma-Ricezione",
        "buyer_manage_dispute_return_the_item" to "https://help.marketplace.example/hc/it/articles/16289408419996",
        "open_dispute_full_shipping" to "https://account.marketplace.example/spedizione-sicura/blocca-acquisto",
        "open_dispute_lite_shipping" to "https://account.marketplace.example/pagamento-sicuro/blocca-acquisto",
        "buyer_discover_tutto_subito" to "https://info.marketplace.example/affariadistanza/#compra?v=app",
        "buyer_landing_tutto_subito" to "https://help.marketplace.example/hc/it/articles/360018096377-Acquista-a-distanza-con-Marketplace",
        "seller_landing_tutto_subito" to "https://help.marketplace.example/hc/it/articles/360018231878-Vendi-a-distanza-con-Marketplace",
        "buyer_protection" to "https://help.marketplace.example/hc/it/articles/4403733868945-Protezione-Acquisti",
    )

    override val key: ToggleKey = AppSection.AD_DETAIL.forFeature("TRANSACTIONS_LINKS")

    /**
     * MapSerializer(String, String) reads a flat JSON object such as {"buyer_protection":"..."};
     * non-string values do not fit this strategy.
     */
    override val serializer: SerializationStrategy<Map<String, String>> =
        MapSerializer(String.serializer(), String.serializer())

    override val deserializer: DeserializationStrategy<Map<String, String>> =
        MapSerializer(String.serializer(), String.serializer())

    /**
     * The parameter named key shadows the toggle's key property, so [key] below indexes by the
     * caller's identifier, not by the ToggleKey.
     */
    fun getLink(key: String): String? {
        // Returns null when the resolved map has no entry for the identifier.
        return FeatureFlags.getValue<Map<String, String>>(this)[key]
    }
}
