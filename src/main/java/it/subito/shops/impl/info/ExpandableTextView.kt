/*
 * Shows text clipped to a line limit, replacing the last visible line with a tappable expand label
 * and fading the line above it with a vertical gradient. setFullText stores the text and posts
 * appendReadMore to run after layout, which rebuilds the text as a truncated, span-decorated
 * string. appendReadMore also registers the view as its own click listener. A click restores the
 * full text with no line limit. The full text, line limit and expanded flag are saved into a
 * Bundle that also wraps the superclass state.
 */
package it.subito.shops.impl.info

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.TextViewCompat
import app.ui3.getFontRegular
import it.subito.common.ui.widget.CactusTextView
import kotlin.math.max

/**
 * ExpandableTextView that displays an ellipsized text based on [setMaxLines]
 * with a faded 'Read More...' text in the last line
 */
class ExpandableTextView : CactusTextView, View.OnClickListener {

    private var fullText: String? = null
    private var maxLines = 0
    private var isExpanded = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setFullText(fullText: String?) {
        this.fullText = fullText
        // The limit is at least 2 because the truncated form needs one line to fade plus one line
        // for the label.
        maxLines = max(TextViewCompat.getMaxLines(this), 2)
        setMaxLines(maxLines)
        text = this.fullText
        if (this.fullText != null && !isExpanded) {
            // Posted so it runs after measuring, when a layout exists; if the layout is still
            // null, appendReadMore does nothing and the text stays limited only by maxLines.
            post {
                appendReadMore(this)
            }
        }
    }

    override fun onClick(v: View) {
        // Removing the listener makes expansion one-way: later taps do nothing, and the expanded
        // flag keeps setFullText from truncating again.
        setOnClickListener(null)
        isExpanded = true
        maxLines = Int.MAX_VALUE
        text = fullText
        setMaxLines(maxLines)
    }

    override fun onSaveInstanceState(): Parcelable {
        return bundleOf(
                STATE_MAX_LINES to maxLines,
                STATE_EXPANDED to isExpanded,
                STATE_TEXT to fullText,
                STATE_SUPER to super.onSaveInstanceState()
        )
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            maxLines = state.getInt(STATE_MAX_LINES)
            isExpanded = state.getBoolean(STATE_EXPANDED)
            fullText = state.getString(STATE_TEXT)
            setMaxLines(maxLines)
            super.onRestoreInstanceState(state.getParcelable(STATE_SUPER))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Paints the characters of the faded line with a vertical gradient spanning that line's pixel
     * top to bottom, from the white color to the storm color. CLAMP keeps the end colors beyond
     * those bounds.
     */
    private inner class GradientSpan(private val bottom: Int, private val top: Int) : CharacterStyle(), UpdateAppearance {
        override fun updateDrawState(tp: TextPaint) {
            tp.style = Paint.Style.FILL
            val colorStart = ResourcesCompat.getColor(resources, R.color.white, null)
            val colorEnd = ResourcesCompat.getColor(resources, R.color.storm, null)
            val shader = LinearGradient(0f, top.toFloat(), 0f, bottom.toFloat(), colorStart, colorEnd, Shader.TileMode.CLAMP)
            tp.shader = shader
        }
    }

    companion object {
        private const val STATE_MAX_LINES = "max_lines"
        private const val STATE_EXPANDED = "is_expanded"
        private const val STATE_TEXT = "text"
        private const val STATE_SUPER = "super_state"

        private fun appendReadMore(view: ExpandableTextView) {
            if (view.layout == null) {
                return
            }
            val layoutLineCount = view.layout.lineCount
            // Runs only when the text needs more lines than allowed. With maxLines 3 and a
            // five-line layout, line index 1 becomes the faded line, everything after its end is
            // dropped, and the label becomes the third line.
            if (2 <= view.maxLines && view.maxLines < layoutLineCount) {
                val y0 = view.layout.getLineBottom(view.maxLines - 2)
                val y1 = view.layout.getLineTop(view.maxLines - 2)
                val x0 = view.layout.getLineStart(view.maxLines - 2)
                val x1 = view.layout.getLineEnd(view.maxLines - 2)
                val expandText = view.context.getString(R.string.place_expand_content)
                // The kept text ends at the faded line's end offset, and a newline is ensured so
                // the label always starts on its own line.
                val newText = StringBuilder()
                        .append(view.fullText?.substring(0, x1))
                        .also { result ->
                            if (result.last() != '\n') { // if it doesn't end with a newline
                                result.appendLine() // manually add one
                            }
                        }
                        .append(expandText)
                        .toString()
                val s = SpannableString(newText)
                // The label's range gets the regular font span, and the faded line's character
                // range, from its start to its end offset, gets the gradient.
                s.setSpan(view.context.getFontRegular(), newText.length - expandText.length, newText.length, 0)
                s.setSpan(view.GradientSpan(y0, y1), x0, x1, 0)
                view.text = s
                view.setOnClickListener(view)
            }
        }
    }
}
