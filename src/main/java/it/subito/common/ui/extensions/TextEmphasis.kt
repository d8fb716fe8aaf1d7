package it.subito.common.ui.extensions

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes

/** A part of a text, given as a string resource, that the text's format argument shows set apart. */
sealed class TextEmphasis(@StringRes val text: Int) {

    /** A part that runs [onClick] when tapped, drawn as a link. */
    class Clickable(@StringRes text: Int, val onClick: () -> Unit) : TextEmphasis(text)
}

/** Shows [text] with the [emphases] as its format arguments, each clickable part a link ([linkColor], else the theme's). */
fun TextView.setSpannableText(@StringRes text: Int, emphases: Array<TextEmphasis>, @ColorInt linkColor: Int?) {
    val parts = emphases.map { context.getString(it.text) }
    this.text = emphasize(context.getString(text, *parts.toTypedArray()), parts) { index ->
        val emphasis = emphases[index] as TextEmphasis.Clickable
        object : ClickableSpan() {
            override fun onClick(widget: View) = emphasis.onClick()

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                if (linkColor != null) ds.color = linkColor
            }
        }
    }
    movementMethod = LinkMovementMethod.getInstance()
}

private fun emphasize(text: String, parts: List<String>, span: (Int) -> Any) = SpannableStringBuilder(text).apply {
    parts.forEachIndexed { index, part ->
        val start = text.indexOf(part)
        if (part.isNotEmpty() && start >= 0) setSpan(span(index), start, start + part.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
