/*
 * Radio button whose three constructors apply the same setup: no background, not clickable or
 * focusable, no saved state, no click sound, and an empty click listener. The class is open, so
 * subclasses inherit this setup through whichever constructor they call.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

public open class CactusRadioButton : AppCompatRadioButton {

    public constructor(c: Context) : super(c) {
        background = null
        isClickable = false
        isFocusable = false
        // With saving disabled, the view does not restore its own checked state after recreation.
        // The owner has to set it again.
        isSaveEnabled = false
        isSoundEffectsEnabled = false
        setOnClickListener { }
    }

    /**
     * Identical setup to the other constructors; a change must be made in all three to keep them
     * consistent.
     */
    public constructor(c: Context, a: AttributeSet) : super(c, a) {
        background = null
        isClickable = false
        isFocusable = false
        isSaveEnabled = false
        isSoundEffectsEnabled = false
        setOnClickListener { }
    }

    public constructor(c: Context, a: AttributeSet, s: Int) : super(c, a, s) {
        background = null
        isClickable = false
        isFocusable = false
        isSaveEnabled = false
        isSoundEffectsEnabled = false
        setOnClickListener { }
    }
}
