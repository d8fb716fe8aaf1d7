/*
 * Defines a configurable list of text items, each tagged with a retail type, read under the
 * AD_DETAIL feature key BUYER_PROTECTION_CONFIG and backed by a built-in six-item default. The
 * constructor passes both providers unchanged to GenericToggle. The subclass supplies only the
 * key, the default and the kotlinx.serialization serializer, which is used for both encoding and
 * decoding Config.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.forFeature
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BrameLinConfigToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<BrameLinConfigToggle.Config>(
    overrideProvider,
    remoteProvider
) {

    override val defaultValue = DEFAULT_CONFIG

    override val property = AppSection.AD_DETAIL.forFeature("BUYER_PROTECTION_CONFIG")

    override val serializer = Config.serializer()

    /**
     * The generated Config serializer also acts as the deserializer, so encoded and decoded
     * payloads have the same shape.
     */
    override val deserializer = Config.serializer()

    /**
     * items has no default value, so kotlinx.serialization rejects any input that lacks an items
     * key.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.transactions.BrameLinConfigToggle.Config")
    data class Config(
        val items: List<Item>
    )

    /**
     * retailType is read from the JSON key retail_type. Either field may be missing from the
     * input: an entry with only a body decodes with retailType "C2C", and an entry with neither
     * field gets an empty body.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.transactions.BrameLinConfigToggle.Item")
    data class Item(
        @SerialName("retail_type")
        val retailType: String = "C2C",
        val body: String = ""
    )

    companion object {
        // Used when no remote configuration is available
        private val DEFAULT_CONFIG = Config(
            items = listOf(
                Item(
                    body = "Con la Protezione Acquisti il tuo denaro viene custodito da Subito " +
                        "e inviato al venditore solo quando confermi di aver ricevuto il pacco " +
                        "e che sia tutto a posto."
                ),
                Item(
                    body = "Nel caso in cui l'oggetto risulti smarrito, danneggiato o non " +
                        "corrispondente a quanto descritto nell'annuncio, puoi sempre richiedere " +
                        "un rimborso."
                ),
                Item (
                    body = "L'importo della Protezione Acquisti varia in base al prezzo " +
                        "dell'oggetto."
                ),
                Item (
                    retailType = "B2C",
                    body = "Con la Protezione Acquisti il tuo denaro viene custodito da Subito " +
                        "e inviato al Rivenditore solo quando confermi di aver ricevuto il pacco " +
                        "e che sia tutto a posto. L'importo della Protezione Acquisti varia in " +
                        "base al prezzo dell'oggetto."
                ),
                Item (
                    retailType = "B2C",
                    body = "L'identità del Rivenditore viene verificata e validata da Subito. " +
                        "Inoltre acquistando da un Rivenditore puoi esercitare il diritto di recesso."
                ),
                Item (
                    retailType = "B2C",
                    body = "Per qualsiasi necessità puoi sempre rivolgerti al Centro Assistenza di Subito."
                )
            )
        )
    }
}
