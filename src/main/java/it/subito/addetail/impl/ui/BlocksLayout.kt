package it.subito.addetail.impl.ui

import addetail.viewbinding.BlocksLayoutBinding
import ads2.Ad
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.detail.BlockContentHeight
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.BlockTracker
import app.detail.DetailItemBase
import app.detail.SealedBlock
import it.subito.addetail.api.router.TrackingData

/**
 * The ad detail's blocks, one under the other in a scroll view (the binding's blocks container).
 * Views that are not blocks (an overlay, a spacer) are added to the layout itself, over the list.
 * Whenever a block's height changes to or from zero, the visibility controller shows again only
 * the dividers that still separate two shown blocks.
 */
class BlocksLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), BlockEvents by BlockEventDispatcher(), BlockTracker {

    private val binding = BlocksLayoutBinding.inflate(LayoutInflater.from(context), this)

    private val blocks = mutableListOf<Pair<View, DetailItemBase>>()

    /** The block views, in the order they were added. */
    val blockViews: List<View> get() = blocks.map { it.first }

    var visibilityController: BlocksVisibilityController? = null
        set(value) {
            field = value
            value?.refresh()
        }

    fun addBlock(view: View, block: DetailItemBase) {
        // A block that sets its own height fills the screen's height; the others wrap their content.
        val height = if (view is BlockContentHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        binding.blocksContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, height)
        blocks += view to block
        view.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            if ((bottom - top == 0) != (oldBottom - oldTop == 0)) visibilityController?.refresh()
        }
    }

    /** The layout itself keeps nothing of the events: the blocks it holds track their own. */
    override fun trackBlock(block: SealedBlock, ad: Ad, trackingData: TrackingData) = Unit
}
