/*
 * Builds SpannableStrings that mark chosen substrings of a text, either in a bold typeface or as
 * clickable, colored links, and sets them on TextViews. Resource-based helpers resolve string IDs
 * through the Context and pass the resulting strings to buildSpannableFromSubTexts, which applies
 * the spans. The TextView helpers only assign the result to text.
 */
package app.ui3

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import it.subito.common.ui.utils.TypefaceSpan

fun Context.buildSpannableText(@StringRes mainTextResId: Int, @StringRes vararg subTextResIds: Int): SpannableString {
    val baseString = getString(mainTextResId)
    // Each sub-text ID is resolved to a string, and the strings are spread back into a vararg so
    // that the string-based builder handles them.
    val boldTexts = subTextResIds.map { getString(it) }.toTypedArray()
    return buildSpannableFromSubTexts(baseString, *boldTexts)
}

fun Context.buildSpannableFromSubTexts(fullText: String, vararg subTexts: String): SpannableString {
    val spannableString = SpannableString(fullText)

    // Only the first occurrence of each sub-text is styled, because indexOf finds the first match.
    // For "Pay now" and "now", the span covers 4 until 7. Each sub-text must occur exactly in
    // fullText, since a missing one gives a start of -1.
    subTexts.forEach { boldText ->
        val styleSpan = TypefaceSpan(getFontBold())

        spannableString.setSpan(
            styleSpan,
            fullText.indexOf(boldText),
            fullText.indexOf(boldText) + boldText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString
}

fun TextView.setBoldSubTexts(fullText: String, vararg subTexts: String) {
    text = context.buildSpannableFromSubTexts(fullText, *subTexts)
}

fun TextView.setSubTextsFromRes(@StringRes subTextResIds: IntArray, @StringRes baseStringResId: Int) {
    text = context.buildSpannableText(baseStringResId, *subTextResIds)
}

@Deprecated("")
fun TextView.setLinks(@StringRes mainTextRes: Int, vararg links: TextItem.LinkText) {
    val baseString = context.getString(mainTextRes)
    // LinkMovementMethod routes taps on the text to the ClickableSpan set below, and without it
    // the spans do not react to touches.
    movementMethod = LinkMovementMethod.getInstance()

    val spannableString = SpannableString(baseString)

    links.forEach { link ->
        val linkText = context.getString(link.textResId)
        val startIndex = baseString.indexOf(linkText)
        val endIndex = startIndex + linkText.length

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                link.linkAction()
            }
        }
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // link color resource
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                context, 2131099676
            )
        )
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    text = spannableString
}
