/*
 * Declares a toggle whose config, a serializable tree of a first item, a pay item and a sell item,
 * is read from the remote provider, while overrides go to a no-op provider. The nested data
 * classes describe that tree, with snake_case keys mapped through @SerialName. The nested types
 * carry only data; they have no behaviour.
 */
package toggles.home

import feature.toggles.GenericToggle
import feature.toggles.NoOpToggleProvider
import feature.toggles.RemoteToggleProvider
import feature.toggles.ToggleKey
import feature.toggles.forConfig
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Only the remote provider is injected; the override slot is fixed to NoOpToggleProvider.
 */
class TransactionPromoWidgetToggle(
    remoteToggleProvider: RemoteToggleProvider,
) : GenericToggle<TransactionPromoWidgetToggle.Config>(
    overrideToggleProvider = NoOpToggleProvider,
    remoteToggleProvider = remoteToggleProvider
) {

    /**
     * Config() has isEnabled false and all three items null, so the default shows a disabled
     * widget with no content.
     */
    override val defaultConfig: Config = Config()
    override val toggle: ToggleKey =
        forConfig("it.subito.android.home.tuttosubito-widget")
    /**
     * The same generated Config serializer handles both decoding and encoding, so the key names
     * below apply in both directions.
     */
    override val deserializer: DeserializationStrategy<Config> = Config.serializer()
    override val serializer: SerializationStrategy<Config> = Config.serializer()

    /**
     * title, full_description, bold_text and button have no defaults, so under kotlinx rules a
     * payload lacking any of them fails to decode.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.home.TuttoSubitoWidgetToggle.FirstItem")
    data class FirstItem(
        val title: String,
        @SerialName("full_description")
        val fullDescription: String,
        @SerialName("bold_text")
        val boldText: List<String>,
        val button: Button
    )

    @Serializable
    @SerialName("it.subito.toggles.api.home.TuttoSubitoWidgetToggle.PayItem")
    data class PayItem(
        val image: Image,
        val button: Button
    )

    @Serializable
    @SerialName("it.subito.toggles.api.home.TuttoSubitoWidgetToggle.SellItem")
    data class SellItem(
        val image: Image,
        val button: Button
    )

    /**
     * Only dark_image_url may be absent (it becomes null); light_image_url is required.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.home.TuttoSubitoWidgetToggle.Image")
    data class Image(
        @SerialName("dark_image_url")
        val darkImageUrl: String? = null,
        @SerialName("light_image_url")
        val lightImageUrl: String,
    )

    @Serializable
    @SerialName("it.subito.toggles.api.home.TuttoSubitoWidgetToggle.Button")
    data class Button(
        val text: String,
        @SerialName("landing_url")
        val landingUrl: String
    )

    /**
     * Each item is nullable with a null default, so a payload carrying just is_enabled still
     * decodes.
     */
    @Serializable
    @SerialName("it.subito.toggles.api.home.TuttoSubitoWidgetToggle.Config")
    data class Config(
        @SerialName("is_enabled")
        val isEnabled: Boolean = false,
        @SerialName("first_item")
        val firstItem: FirstItem? = null,
        @SerialName("pay_item")
        val payItem: PayItem? = null,
        @SerialName("sell_item")
        val sellItem: SellItem? = null
    ) {
        companion object {
            // First Item Fields
            val DEFAULT_FIRST_ITEM_TITLE = "Hai già provato SpediFacile?"
            val DEFAULT_FIRST_ITEM_DESCRIPTION = "Il nostro servizio di pagamento sicuro e spedizione integrata."
            /**
             * Both entries are substrings of DEFAULT_FIRST_ITEM_DESCRIPTION, for example
             * "pagamento sicuro" within "...servizio di pagamento sicuro e...".
             */
            val FIRST_ITEM_BOLD_TEXTS = listOf("pagamento sicuro", "spedizione integrata")
            val FIRST_ITEM_BUTTON_TEXT = "Scopri"
            val FIRST_ITEM_LANDING_URL = "https://info.marketplace.example/affariadistanza/#compra"

            // Pay Item Fields
            val PAY_IMAGE_URL = "https://assets.marketplace.example/static/homepage/transaction-promo/default_image_pay.png"
            val PAY_BUTTON_TEXT = "Acquista sicuro"
            val PAY_LANDING_URL = "https://info.marketplace.example/affariadistanza/#compra"

            // Sell Item Fields
            val SELL_IMAGE_URL = "https://assets.marketplace.example/static/homepage/transaction-promo/default_image_sell.png"
            val SELL_BUTTON_TEXT = "Vendi gratis"
            val SELL_LANDING_URL = "https://info.marketplace.example/affariadistanza/#vendi"
        }
    }
}
