/*
 * Builds a spannable copy of a string with a font span on certain sub-texts.
 */
package app.ui3

import android.content.Context
import android.text.Spannable
import android.text.SpannableString

fun String.applyFontToSubTexts(context: Context, subTexts: Array<String>, ignoreCase: Boolean): SpannableString {
    val spannableString = SpannableString(this)
    // Only the first match of each sub-text is spanned; later repeats are left alone.
    subTexts.forEach { subString ->
        val indexStart = spannableString.indexOf(subString, ignoreCase = ignoreCase)
        // EXCLUSIVE_INCLUSIVE means text typed right after the end of the span joins it.
        spannableString.setSpan(context.getFontBold(), indexStart, indexStart + subString.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }
    return spannableString
}
