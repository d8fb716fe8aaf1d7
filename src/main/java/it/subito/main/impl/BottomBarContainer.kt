/*
 * Hosts a BottomBarWithHomeNavigationView inside a FrameLayout. Every constructor chains to the
 * three-argument one, which builds the bar, adds it as a child and exposes it through
 * getBottomBarView.
 */
package it.subito.main.impl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import binding.bind
class BottomBarContainer : FrameLayout {

    private val bottomBarView: BottomBarWithHomeNavigationView

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        bind(this)
        // The bar receives the container's own attrs and defStyleAttr, so XML attributes on the
        // container also reach it.
        bottomBarView = BottomBarWithHomeNavigationView(context, attrs, defStyleAttr)
        this.addView(bottomBarView)
    }

    fun getBottomBarView(): BottomBarWithHomeNavigationView = bottomBarView
}
