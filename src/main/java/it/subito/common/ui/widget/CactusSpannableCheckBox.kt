/*
 * Lets a check box hold tappable ClickableSpan ranges, so that tapping one does not toggle the
 * box. The init block installs onSpannableTouch as the real touch listener and then turns on
 * capture, so later setOnTouchListener calls are stored in userTouchListener instead of replacing
 * it. onSpannableTouch finds the character under the finger, fires any span there on ACTION_UP and
 * consumes the event; otherwise it passes the event to the stored listener.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Check box whose text can hold clickable spans.
 */
open class CactusSpannableCheckBox : CactusCheckBox {

    private var userTouchListener: View.OnTouchListener? = null
    private var captureEnabled = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    init {
        // captureEnabled is still false here, so this call reaches super and installs the internal
        // listener; setting the flag afterwards is what keeps that listener from being replaced.
        setOnTouchListener { v, event -> onSpannableTouch(this, v, event) }
        captureEnabled = true
    }

    final override fun setOnTouchListener(listener: View.OnTouchListener) {
        if (captureEnabled)
            userTouchListener = listener
        else
            super.setOnTouchListener(listener)
    }

    companion object {
        fun onSpannableTouch(
            converventCheckBox: CactusSpannableCheckBox,
            v: View?,
            event: MotionEvent
        ): Boolean {
            // For non-spannable text the caller's listener decides; without one the text view handles it
            val spanned = converventCheckBox.text as? Spanned
                ?: return converventCheckBox.userTouchListener?.onTouch(v, event) == true

            val action: Int = event.action

            // Convert the event coordinates to offset coords
            val x = event.x.toInt()
            val y = event.y.toInt()

            val tv: TextView = v as? TextView ?: return false

            // Padding is removed and scroll is added to get layout coordinates; for example, x =
            // 120 with a total left padding of 40 and no scroll gives 80.
            val x2 = x - tv.totalPaddingLeft
            val y2 = y - tv.totalPaddingTop

            val x3 = x2 + tv.scrollX
            val y3 = y2 + tv.scrollY

            val layout = tv.layout

            val line = layout.getLineForVertical(y3)
            val off = layout.getOffsetForHorizontal(line, x3.toFloat())

            val links: Array<ClickableSpan> = spanned.getSpans(off, off, ClickableSpan::class.java)

            // When there is no user listener this returns false, which lets the check box handle
            // the touch normally, so it can still toggle.
            if (links.isEmpty()) return converventCheckBox.userTouchListener?.onTouch(v, event) == true

            if (action == MotionEvent.ACTION_UP) {
                // Execute click on links
                for (link in links) {
                    link.onClick(tv)
                }
            }

            // Every event over a link is consumed
            return true
        }
    }
}
