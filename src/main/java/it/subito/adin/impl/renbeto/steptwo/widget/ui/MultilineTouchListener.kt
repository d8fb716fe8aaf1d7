/*
 * Lets an AppCompatEditText whose text is taller than its height keep drag gestures from its
 * parent, so the text scrolls instead of the container.
 */
package it.subito.adin.impl.renbeto.steptwo.widget.ui

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

class MultilineTouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val editText = v as AppCompatEditText
        // For example, 6 lines of 40 px give 240, which is above a 200 px height.
        val isMultiLine = editText.lineCount * editText.lineHeight > editText.height
        editText.parent.requestDisallowInterceptTouchEvent(
            event.action == MotionEvent.ACTION_MOVE && isMultiLine
        )
        return false
    }
}
