/*
 * Renders a string in which parts described by TextItem entries are styled or made tappable.
 * Callers pass the full text and the items, either through setSpannedText or through
 * setSpannedTextRes with a string resource. Both store the items in spans and then run applySpans.
 * applySpans finds each item's text inside the full string, attaches spans to a SpannableString
 * and then sets that as the view's text. The colour for links, phone numbers and the phone icon is
 * kept in textColor and stays between calls, so a call without a colour reuses the last one.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import app.ui3.TextItem
import app.ui3.getFontBold
import cactus.tokens.toCactusColors
import it.subito.common.ui.utils.TypefaceSpan

open class CactusSpanTextView : CactusTextView {

    private var spans = listOf<TextItem>()
    /**
     * Starts as the theme's primary text colour and is replaced on every applySpans call.
     */
    private @ColorInt var textColor = resources.toCactusColors().primaryTextColor

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun setSpannedText(
        fullText: String,
        spans: Array<TextItem>,
        @ColorInt color: Int? = null
    ) {
        this.spans = spans.toMutableList()
        // A null colour falls back to the colour from the previous call, or to the primary text
        // colour if no colour was ever given.
        applySpans(color ?: textColor, fullText)
    }

    protected fun applySpans(
        @ColorInt color: Int,
        fullText: String
    ) {
        textColor = color
        // Without a link movement method, the ClickableSpan objects attached below would not
        // receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        val spannable = SpannableString(fullText)

        spans
            .forEach {
                // Items that carry literal text use it; otherwise their textResId is resolved
                // through the context.
                val text = it.text ?: context.getString(it.textResId)
                // An item whose text does not appear in fullText is skipped without any error.
                if (fullText.contains(text)) {
                    // Every kind except PhoneNumberText styles only the first occurrence; for
                    // example, "us" in "Call us now" gives offset 5.
                    val offset = fullText.indexOf(text) + DEFAULT_OFFSET
                    // This is the exclusive end index rather than a length, so in the example
                    // above it is 7.
                    val length = text.length + offset
                    when (it) {
                        is TextItem.BoldText -> {
                            applyTypefaceSpan(spannable, offset, length)
                        }
                        is TextItem.LinkText -> {
                            spannable.setSpan(
                                LinkClickableSpan(it),
                                offset,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                ForegroundColorSpan(textColor),
                                offset,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // When isTextUnderlined is set, the link also gets the bold typeface
                            // span from applyTypefaceSpan.
                            if (it.isTextUnderlined) {
                                applyTypefaceSpan(spannable, offset, length)
                            }
                        }
                        is TextItem.PlainText -> { /* "leave as is" */
                        }
                        is TextItem.PhoneNumberText -> {
                            // windowed counts overlapping matches, so "11" in "111" counts twice;
                            // the contains check above ensures the text fits inside fullText.
                            val occurrences = fullText
                                .windowed(text.length)
                                .count { window -> window == text }
                            // Start index of every occurrence, overlapping ones included
                            buildList {
                                var lastOffset = DEFAULT_OFFSET
                                repeat(occurrences) {
                                    // Searching from one past the previous hit finds the same
                                    // overlapping matches that windowed counted, so the list holds
                                    // exactly that many start indices.
                                    val index = fullText.indexOf(text, lastOffset)
                                    add(index)
                                    lastOffset = index + 1
                                }
                            }
                                .forEach { indexOf ->
                                    val start = indexOf + 3
                                    // For a 12-character number found at index 4, the icon covers
                                    // index 5 and the clickable, coloured, bold range runs from 7
                                    // to 16, so the first three characters of each match stay
                                    // outside that range.
                                    val end = text.length + indexOf

                                    // The call icon is tinted with the current colour and sized to
                                    // a lineHeight square so that it fits the text line; its
                                    // ImageSpan draws over the single character after the match's
                                    // first character.
                                    ResourcesCompat
                                        .getDrawable(resources, R.drawable.ic_call_forward, null)
                                        ?.apply {
                                            setTint(textColor)
                                            setBounds(
                                                0,
                                                0,
                                                lineHeight,
                                                lineHeight
                                            )
                                        }
                                        ?.let { drawable ->
                                            spannable.setSpan(
                                                ImageSpan(
                                                    drawable
                                                ),
                                                indexOf + 1,
                                                indexOf + 2,
                                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                            )
                                        }

                                    // Every occurrence gets a span built from the same
                                    // PhoneNumberText item, so tapping any of them passes that one
                                    // item.
                                    spannable.setSpan(
                                        ActionClickableSpan(it),
                                        start,
                                        end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    spannable.setSpan(
                                        ForegroundColorSpan(textColor),
                                        start,
                                        end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )

                                    applyTypefaceSpan(spannable, start, end)
                                }
                        }
                        is TextItem.StrikethroughText -> {
                            spannable.setSpan(
                                StrikethroughSpan(),
                                offset,
                                length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

            }

        // The text is set only once, after all spans are attached.
        setText(spannable)
    }

    /**
     * The two Int parameters are the start and end indices that are passed straight to setSpan.
     */
    private fun applyTypefaceSpan(
        spannable: SpannableString,
        offset: Int,
        length: Int
    ) {
        spannable.setSpan(
            TypefaceSpan(context.getFontBold()),
            offset,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    companion object {
        @JvmStatic
        fun setSpannedTextRes(
            view: CactusSpanTextView,
            @StringRes res: Int,
            spans: Array<TextItem>
        ) {
            // The companion can set the private state directly, and it reuses the view's current
            // textColor, so this path never changes the colour.
            view.spans = spans.asList()
            view
                .context
                .getString(res)
                .let {
                    view.applySpans(view.textColor, it)
                }
        }

        /**
         * Added to computed offsets and used as the first search start; being zero, it shifts
         * nothing.
         */
        private const val DEFAULT_OFFSET = 0
    }
}
