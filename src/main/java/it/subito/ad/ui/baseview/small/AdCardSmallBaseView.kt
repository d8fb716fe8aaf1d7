/*
 * Base small ad card that inflates its layout into itself and exposes the price, title and gallery
 * badge views through an AdCellViews adapter. It also applies colours for the current vertical on
 * creation. Subclasses read the same binding to expose their extra views.
 */
package it.subito.ad.ui.baseview.small

import ad.cell.binding.AdCellSmallBaseBinding
import cellviews.AdCellViews
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.config2.AdDisplay
import app.vertical2.VerticalColorResolver
import it.subito.ad.ui.baseview.AdCellMainBaseView
import it.subito.ad.ui.baseview.AdLocationDisplay
import it.subito.common.ui.widget.CactusEllipsizeTextView
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView

open class AdCardSmallBaseView : AdCellMainBaseView, AdLocationDisplay {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Declared before init, so the layout is inflated before colours are bound; every subclass
     * getter reads this binding.
     */
    val binding: AdCellSmallBaseBinding = AdCellSmallBaseBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These getters resolve binding views on each read rather than caching them.
     */
    private val views = object : AdCellViews {
        override val priceTextView: CactusTextView
            get() = binding.adCellPriceTextView

        override val galleryBadgeTextView: VerticalCactusBadgeTextView
            get() = binding.adCellGalleryBadgeTextView

        override val titleTextView: CactusTextView
            get() = binding.adCellTitleTextView

        override fun getRoot(): View = binding.root
    }

    final override val binding2: AdCellViews
        get() = views

    final override val locationDateTextView: CactusEllipsizeTextView
        get() = binding.adCellLocationDateTextView

    override val displayMode: AdDisplay.AdDisplayMode =
        AdDisplay.AdDisplayMode.BOTH

    init {
        // Colours come from the vertical resolved from this view's context at construction.
        VerticalColorResolver.bind(this, this, VerticalColorResolver.currentVertical(context))
    }
}
