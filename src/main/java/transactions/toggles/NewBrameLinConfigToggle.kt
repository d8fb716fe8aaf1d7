/*
 * Defines a remotely configurable list of informational items for the ad detail section, each with
 * a type, a title, a body and the retail types it is tagged with. The class passes its override
 * and remote providers to GenericToggle and supplies the key, the serializers for Config and a
 * built-in default. Config wraps the item list, Item carries the per-entry fields with fallbacks,
 * and ItemType maps each kind to its wire name. The companion holds the default list that
 * defaultValue returns.
 */
package transactions.toggles

import feature.toggles.AppSection
import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forFeature
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class NewBrameLinConfigToggle(
    overrideProvider: NoOpToggleProvider,
    remoteProvider: RemoteToggleProvider
) : GenericToggle<NewBrameLinConfigToggle.Config>(overrideProvider, remoteProvider) {

    /**
     * Registered under the string NEW_BUYER_PROTECTION_CONFIG, not the class name, in the
     * AD_DETAIL section; editing that string changes the key this toggle is identified by.
     */
    override val key: ToggleKey = forFeature(
        this,
        "NEW_BUYER_PROTECTION_CONFIG",
        AppSection.AD_DETAIL
    )

    /**
     * Both directions use the same generated serializer, so encoded and decoded payloads share the
     * field names declared on Config and Item.
     */
    override val serializer: KSerializer<Config> = Config.serializer()
    override val deserializer: KSerializer<Config> = Config.serializer()

    override val defaultValue: Config = DEFAULT_CONFIG

    /**
     * items has no default, so under standard kotlinx.serialization decoding a payload without
     * items fails rather than producing an empty list.
     */
    @Serializable
    data class Config(
        val items: List<Item>
    )

    /**
     * Every field has a default, so a partial entry still decodes: an entry giving only a title
     * yields type SHIPPING, an empty body and retailTypes B2C and C2C.
     */
    @Serializable
    data class Item(
        val type: ItemType = ItemType.SHIPPING,
        val title: String = "",
        val body: String = "",
        @SerialName(value = "retail_types")
        val retailTypes: List<String> = listOf("B2C", "C2C")
    )

    /**
     * Wire names differ from constant names, and BUYER_PROTECTION is read and written as brameLin;
     * renaming a constant leaves the payload format unchanged, but editing a SerialName changes
     * the accepted values, and any value outside these five fails decoding by default.
     */
    @Serializable
    enum class ItemType {
        @SerialName(value = "shipping")
        SHIPPING,

        @SerialName(value = "brameLin")
        BUYER_PROTECTION,

        @SerialName(value = "safePayment")
        SAFE_PAYMENT,

        @SerialName(value = "customerCare")
        CUSTOMER_CARE,

        @SerialName(value = "seller")
        SELLER
    }

    companion object {
        /**
         * Six items in a fixed order. BUYER_PROTECTION appears twice with different bodies, one
         * tagged C2C and one B2C, and SELLER is tagged B2C only. The other three items keep the
         * default of both retail types.
         */
        private val DEFAULT_CONFIG = Config(
            items = listOf(
                NewBrameLinConfigToggle.Item(
                    type = NewBrameLinConfigToggle.ItemType.SHIPPING,
                    title = "Spedizione integrata",
                    body = "Il venditore può decidere di spedire in autonomia o affidarsi a Mercatino.\n" +
                            "Con la spedizione gestita da Mercatino puoi scegliere la consegna presso uno dei 20mila punti di ritiro disponibili, o a domicilio."
                ),
                NewBrameLinConfigToggle.Item(
                    type = NewBrameLinConfigToggle.ItemType.SELLER,
                    title = "Rivenditore verificato",
                    body = "L'identità dei venditori contrassegnati come \"Rivenditore\" viene verificata e validata da Mercatino, per offrirti un'esperienza di acquisto ancora più sicura e affidabile.",
                    retailTypes = listOf("B2C")
                ),
                NewBrameLinConfigToggle.Item(
                    type = NewBrameLinConfigToggle.ItemType.BUYER_PROTECTION,
                    title = "Protezione Acquisti",
                    body = "Con la Protezione Acquisti puoi essere rimborsato in caso di oggetto smarrito, danneggiato o non corrispondente a quanto descritto. L'importo è calcolato in base al prezzo dell'oggetto.",
                    retailTypes = listOf("C2C")
                ),
                NewBrameLinConfigToggle.Item(
                    type = NewBrameLinConfigToggle.ItemType.BUYER_PROTECTION,
                    title = "Protezione Acquisti",
                    body = "La Protezione Acquisti ha un importo variabile in base al prezzo dell'oggetto e garantisce la custodia del denaro fino alla conferma della ricezione. Acquistando da un Rivenditore, hai 14 giorni di tempo dalla conferma ricezione per restituire l'articolo purché sia integro, non usato, non personalizzato e non facilmente deperibile.",
                    retailTypes = listOf("B2C")
                ),
                NewBrameLinConfigToggle.Item(
                    type = NewBrameLinConfigToggle.ItemType.SAFE_PAYMENT,
                    title = "Pagamento sicuro",
                    body = "Con MercatinoPlus puoi pagare come preferisci, con carta di credito, PayPal, Google Pay o Apple Pay. I metodi di pagamento sono tracciati e sicuri: non condividiamo i tuoi dati personali con il venditore."
                ),
                NewBrameLinConfigToggle.Item(
                    type = NewBrameLinConfigToggle.ItemType.CUSTOMER_CARE,
                    title = "Assistenza dedicata",
                    body = "In caso di necessità puoi rivolgerti all'assistenza di Mercatino per ottenere un supporto dedicato."
                )
            )
        )
    }
}
