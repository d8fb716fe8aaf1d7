/*
 * Waits for a layout pass in which sticky content can be placed, then hands over to scroll
 * handling. On each layout while the content is visible, it sizes the spacer to the content's
 * height and computes the sticky position. Once that position is non-negative and the spacer has a
 * height, it unregisters itself and installs a StickyScrollListener with that fixed position.
 */
package it.subito.addetail.impl.ui

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Space

import it.subito.addetail.impl.ui.sticky.StickyShadowView

import app.detail.ExpandableContent

internal class SpacerSyncLayoutListener(
    private val contentView: View,
    private val spacer: Space,
    private val blocksLayout: BlocksLayout,
    private val stickyBlocksLayout: BlocksLayout,
    private val shadowView: StickyShadowView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Hidden content is skipped without unregistering, so the check repeats on the next
        // layout.
        if (contentView.visibility != View.VISIBLE) return

        val currentSpacerParams = spacer.layoutParams as ViewGroup.LayoutParams

        // contentView must implement ExpandableContent, otherwise this cast throws
        // ClassCastException.
        val contentHeight =
            (contentView as ExpandableContent)
                .contentHeight

        currentSpacerParams.height = contentHeight
        spacer.layoutParams = currentSpacerParams

        val stickyY =
            BlocksLayout.computeStickyY(
                containerBlocksLayout = blocksLayout,
                contentStickable = contentView as ExpandableContent,
                stickyViewTopOffset = contentView.y,
                stickyBlocksLayout = stickyBlocksLayout,
                anchor = spacer,
                shadowView = shadowView
            )

        // A negative value means there is no sticky position yet; the listener stays registered
        // and retries on the next layout.
        if (stickyY < 0) return

        if (spacer.height == 0) {
            // Keep listening until the spacer has been laid out with a height
            return
        }

        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        blocksLayout.viewTreeObserver.addOnScrollChangedListener(
            StickyScrollListener(
                containerBlocksLayout = blocksLayout,
                stickyView = contentView,
                stickyY = stickyY,
                stickyBlocksLayout = stickyBlocksLayout,
                anchor = spacer,
                shadowView = shadowView
            )
        )
    }
}
