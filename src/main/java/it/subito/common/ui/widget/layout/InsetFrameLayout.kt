/*
 * Stores the latest window insets it receives and passes them unchanged to every current child,
 * and to each child added later, so children added after the insets arrived still receive them.
 */
package it.subito.common.ui.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children

/**
 * [FrameLayout] specialized into receiving insets and broadcasting them to its children.
 */
class InsetFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewGroup.OnHierarchyChangeListener,
                                               OnApplyWindowInsetsListener {

    /**
     * Stays null until the first insets arrive, so children added before then receive nothing
     * here.
     */
    private var lastInsets: WindowInsetsCompat? = null

    init {
        // Registering itself replaces the view's default inset handling with the
        // onApplyWindowInsets below.
        ViewCompat.setOnApplyWindowInsetsListener(this, this)
        setOnHierarchyChangeListener(this)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        lastInsets = insets
        children.forEach { child ->
            ViewCompat.dispatchApplyWindowInsets(child, insets)
        }
        // The insets are returned as received, not consumed.
        return insets
    }

    override fun onChildViewAdded(parent: View, child: View) {
        lastInsets?.let {
            ViewCompat.dispatchApplyWindowInsets(child, it)
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) = Unit
}
