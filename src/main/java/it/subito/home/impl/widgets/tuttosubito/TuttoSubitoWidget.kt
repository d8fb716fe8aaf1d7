/*
 * Describes the promo widget as immutable data: an enabled flag plus a first item, a pay item and
 * a sell item, each with a button and a visibility flag. ModelInitializer builds it from the
 * toggle, and default offers a fallback built from the same Config2 constants. The custom toString
 * methods print Button and visibility in place of the generated Button2 and isVisible names.
 */
package it.subito.home.impl.widgets.tuttosubito

import toggles.home.TransactionPromoWidgetToggle.Config as Config2

internal data class TuttoSubitoWidget(
    val isEnabled: Boolean,
    val firstItem: FirstItem,
    val payItem: PayItem,
    val sellItem: SellItem
) {

    companion object {
        /**
         * Unlike initialize, which hides a section whose config is missing, this sets isEnabled
         * and every isVisible to true, so default always shows all three sections with constant
         * texts.
         */
        val default: TuttoSubitoWidget =
            TuttoSubitoWidget(
                isEnabled = true,
                firstItem = FirstItem(
                    title = Config2.DEFAULT_FIRST_ITEM_TITLE,
                    description = Config2.DEFAULT_FIRST_ITEM_DESCRIPTION,
                    boldText = Config2.FIRST_ITEM_BOLD_TEXTS,
                    button = Button2(
                        text = Config2.FIRST_ITEM_BUTTON_TEXT,
                        url = Config2.FIRST_ITEM_LANDING_URL
                    ),
                    isVisible = true
                ),
                payItem = PayItem(
                    image = Config2.PAY_IMAGE_URL,
                    button = Button2(
                        text = Config2.PAY_BUTTON_TEXT,
                        url = Config2.PAY_LANDING_URL
                    ),
                    isVisible = true
                ),
                sellItem = SellItem(
                    image = Config2.SELL_IMAGE_URL,
                    button = Button2(
                        text = Config2.SELL_BUTTON_TEXT,
                        url = Config2.SELL_LANDING_URL
                    ),
                    isVisible = true
                ),
            )
    }

    /**
     * Equality and hashing stay generated by the data class; only the printed name differs.
     */
    internal data class Button2(val text: String, val url: String) {
        override fun toString(): String {
            return "Button(text=$text, url=$url)"
        }
    }

    internal data class FirstItem(
        val title: String,
        val description: String,
        val boldText: List<String>,
        val button: Button2,
        val isVisible: Boolean
    ) {
        override fun toString(): String {
            return "FirstItem(title=$title, description=$description, boldText=$boldText, button=$button, visibility=$isVisible)"
        }
    }

    /**
     * PayItem and SellItem share one shape but stay separate types, so the two sections cannot be
     * swapped by mistake.
     */
    internal data class PayItem(
        val image: String,
        val button: Button2,
        val isVisible: Boolean
    ) {
        override fun toString(): String {
            return "PayItem(image=$image, button=$button, visibility=$isVisible)"
        }
    }

    internal data class SellItem(
        val image: String,
        val button: Button2,
        val isVisible: Boolean
    ) {
        override fun toString(): String {
            return "SellItem(image=$image, button=$button, visibility=$isVisible)"
        }
    }
}
