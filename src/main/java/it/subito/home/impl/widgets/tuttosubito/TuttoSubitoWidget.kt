package it.subito.home.impl.widgets.tuttosubito

import toggles.home.TuttoSubitoWidgetToggle.Config2

/**
 * isEnabled covers the widget as a whole; each item also carries its own isVisible.
 */
internal data class TuttoSubitoWidget(
    val isEnabled: Boolean,
    val firstItem: FirstItem,
    val payItem: PayItem,
    val sellItem: SellItem
) {

    companion object {
        /**
         * Everything is enabled and visible here, filled from the same Config2 constants
         * ModelInitializer uses as fallbacks. Unlike that path, no item is hidden.
         */
        val default: TuttoSubitoWidget =
            TuttoSubitoWidget(
                isEnabled = true,
                firstItem = FirstItem(
                    title = Config2.firstItemTitle,
                    description = Config2.firstItemDescription,
                    boldText = Config2.firstItemBoldTexts,
                    button = Button2(
                        text = Config2.firstItemButtonText,
                        url = Config2.firstItemLandingUrl
                    ),
                    isVisible = true
                ),
                payItem = PayItem(
                    image = Config2.payImageUrl,
                    button = Button2(
                        text = Config2.payButtonText,
                        url = Config2.payLandingUrl
                    ),
                    isVisible = true
                ),
                sellItem = SellItem(
                    image = Config2.sellImageUrl,
                    button = Button2(
                        text = Config2.sellButtonText,
                        url = Config2.sellLandingUrl
                    ),
                    isVisible = true
                ),
            )
    }

    internal data class Button2(val text: String, val url: String) {
        /**
         * Prints as Button, not Button2.
         */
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
        /**
         * isVisible is printed as visibility, as in PayItem and SellItem.
         */
        override fun toString(): String {
            return "FirstItem(title=$title, description=$description, boldText=$boldText, button=$button, visibility=$isVisible)"
        }
    }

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
