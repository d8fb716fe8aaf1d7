/*
 * Shows a padded promote button as a block of the ad detail screen that, once bindAd has supplied
 * an ad, opens the promote flow for that ad with the MANAGE_ADS entry point. Block listeners and
 * events are handed straight to a private BlockEventDispatcher. The expanded state is only a
 * stored flag that is reported back. The height comes from one dimension resource, and onMeasure
 * forces it on every pass.
 */
package it.subito.addetail.impl.ui.blocks.promote

import ads2.Ad
import addetail.viewbinding.AdPromoteBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.detail.BlockContentHeight
import app.detail.BlockEventDispatcher
import app.detail.BlockEvents
import app.detail.ExpandableContent
import app.detail.SealedBlock
import binding.bind
import app.tracking.event.Tracker2
import cactus.tokens.toSpacings
import it.subito.addetail.impl.R as DdR
import it.subito.promote.api.PromoteEntryPoint
import it.subito.promote.impl.PromoteRouterImpl
import javax.inject.Inject

class AdPromoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ExpandableContent, BlockContentHeight,
    BlockEvents {

    @Inject
    internal lateinit var promoteRouter: PromoteRouterImpl

    @Inject
    lateinit var promoteHelper: Tracker2

    /**
     * Stays unset until bindAd runs, so reading it earlier throws.
     */
    lateinit var ad: Ad

    private val binding: AdPromoteBinding

    private var visible = false

    private val blockEventDispatcher = BlockEventDispatcher()

    /**
     * The dimension is read at most once, on the first getContentHeight call, and then cached.
     */
    private val contentHeightValue: Lazy<Int> = lazy {
        resources.getDimensionPixelSize(DdR.dimen.ad_detail_minimum_block_height)
    }

    init {
        bind(this)
        binding = AdPromoteBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        // The same horizontal and vertical spacing tokens pad both sides of their axis.
        val horizontalPadding = resources.toSpacings.horizontal
        val verticalPadding = resources.toSpacings.vertical
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    override fun setBlockListener(listener: (SealedBlock) -> Unit) {
        blockEventDispatcher.setBlockListener(listener)
    }

    fun bindAd(ad: Ad) {
        this.ad = ad
        // Each call replaces the listener, and the click uses the ad passed to this call.
        binding.button.setOnClickListener {
            context.startActivity(promoteRouter.createPromoteIntent(ad, PromoteEntryPoint.MANAGE_ADS))
        }
    }

    override fun isExpanded(): Boolean = visible

    override fun getContentHeight(): Int = contentHeightValue.value

    override fun notifyBlock(blockEvent: SealedBlock) {
        blockEventDispatcher.notifyBlock(blockEvent)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Assumes layoutParams is already set by a parent; the width and height are overwritten
        // before measuring so the block always fills the width at the fixed content height.
        val layoutParams = layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = getContentHeight()
        setLayoutParams(layoutParams)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setExpanded(expanded: Boolean) {
        visible = expanded
    }
}
