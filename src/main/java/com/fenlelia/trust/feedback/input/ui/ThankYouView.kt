/*
 * Inflates a finishing screen with two clickable texts and sends their clicks to callbacks that
 * the host supplies later. Each constructor does the same inflation and listener wiring. The
 * listeners read the callback fields only at click time, so the setters can be called at any point
 * after construction. A null callback makes the click do nothing. setSecondaryVisible shows or
 * hides only the second text.
 */
package com.fenlelia.trust.feedback.input.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.fenlelia.trust.common.util.lazyFindView

internal class ThankYouView : ConstraintLayout {

    private val primaryText by lazyFindView<TextView>(R.id.tfwv2_finishing_disclosure, this)

    private val secondaryText by lazyFindView<TextView>(R.id.tfwv2_finishing_return, this)

    private var onPrimaryClick: (() -> Unit)? = null

    private var onSecondaryClick: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.tfw_fragment_thank_you_v2, this, true)
        primaryText.setOnClickListener {
            // Copying the mutable property into a local lets the null check smart-cast it, and the
            // call uses the value that was read once.
            val onPrimaryClick = onPrimaryClick

            if (onPrimaryClick != null) {
                onPrimaryClick()
            }
        }
        secondaryText.setOnClickListener {
            val onSecondaryClick = onSecondaryClick

            if (onSecondaryClick != null) {
                onSecondaryClick()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.tfw_fragment_thank_you_v2, this, true)
        primaryText.setOnClickListener {
            val onPrimaryClick = onPrimaryClick

            if (onPrimaryClick != null) {
                onPrimaryClick()
            }
        }
        secondaryText.setOnClickListener {
            val onSecondaryClick = onSecondaryClick

            if (onSecondaryClick != null) {
                onSecondaryClick()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.tfw_fragment_thank_you_v2, this, true)
        primaryText.setOnClickListener {
            val onPrimaryClick = onPrimaryClick

            if (onPrimaryClick != null) {
                onPrimaryClick()
            }
        }
        secondaryText.setOnClickListener {
            val onSecondaryClick = onSecondaryClick

            if (onSecondaryClick != null) {
                onSecondaryClick()
            }
        }
    }

    /**
     * Passing null clears the callback. The click listener stays attached but then does nothing.
     */
    fun setOnPrimaryClick(f: (() -> Unit)?) {
        this.onPrimaryClick = f
    }

    fun setOnSecondaryClick(f: (() -> Unit)?) {
        this.onSecondaryClick = f
    }

    /**
     * Setting isVisible to false makes the view GONE, so it also gives up its space in the layout.
     */
    fun setSecondaryVisible(visible: Boolean) {
        secondaryText.isVisible = visible
    }
}
