/*
 * Tab item view that inflates TabViewBinding into itself and offers setters for its label and its
 * badge icon.
 */
package it.subito.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.setVisibleOrGone
import ui.binding3.TabViewBinding

/**
 * Cactus custom view to implement badge on tabs
 */
class CactusTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TabViewBinding.inflate(LayoutInflater.from(context), this)

    private var badgeVisible: Boolean = false
    private var label: String = ""

    fun setBadgeVisible(value: Boolean) {
        if (value == badgeVisible) return

        badgeVisible = value
        // The badge icon is shown or set to gone without animation.
        binding.icon.setVisibleOrGone(badgeVisible, animated = false)
    }

    fun setLabel(value: String) {
        // Unchanged values are ignored; because label starts empty, setLabel("") leaves the
        // inflated text untouched.
        if (label == value) return

        label = value
        binding.label.text = value
    }
}
