package it.subito.addetail.impl.ui

import android.view.View
import android.view.ViewTreeObserver
import it.subito.addetail.impl.R

/**
 * While the first block (the photos) reaches below the toolbar, the toolbar is highlighted: see-through,
 * with light icons over the photos; once the block has scrolled under it, the toolbar is plain.
 */
internal class AdDetailLayoutListener(
    private val firstBlock: View,
    private val activity: AdDetailActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() = activity.highlightToolbar(firstBlock)
}

internal class AdDetailScrollListener(
    private val firstBlock: View,
    private val activity: AdDetailActivity,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() = activity.highlightToolbar(firstBlock)
}

private fun AdDetailActivity.highlightToolbar(firstBlock: View) {
    findViewById<ActionsToolbar>(R.id.res_0x7f0a0084)?.setHighlighted(firstBlock.isShown && isFirstBlockOutsideToolbar())
}
