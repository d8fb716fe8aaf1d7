package app.ui3

import androidx.annotation.StringRes

/**
 * Models one piece of text, given by a string resource ID or a literal text, together with its
 * styling or action. setLinks runs a LinkText's linkAction on tap. Each subtype overrides
 * textResId, so the value passed to the base constructor is not what callers read.
 */
sealed class TextItem(open val textResId: Int = 0) {

    open val text: String? = null

    data class PlainText(override val textResId: Int = 0, override val text: String?) : TextItem()

    data class LinkText(
        @StringRes override val textResId: Int,
        override val text: String? = null,
        val isTextUnderlined: Boolean = true,
        val isBold: Boolean = false,
        val linkAction: () -> Unit
    ) : TextItem(textResId)

    data class StrikethroughText(override val textResId: Int = -1, override val text: String?) : TextItem(-1)

    data class BoldText(@StringRes override val textResId: Int, override val text: String? = null) : TextItem(textResId)

    data class PhoneNumberText(override val textResId: Int = 0, override val text: String, val action: () -> Unit) : TextItem()
}
