/*
 * Shows a professional-advertiser header only for ads that are ProAd instances and hides itself
 * for any other ad. The layout is inflated straight into this FrameLayout, and the ad is handed to
 * its inner view.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.top

import adviews.AdProTopViewBinding
import ads.AdItem
import ads.ProAd
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import it.subito.common.ui.extensions.setVisible

class AdAdvertiserProTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AdProTopViewBinding.inflate(LayoutInflater.from(context), this)

    fun setAd(ad: AdItem) {
        val isProAd = ad is ProAd
        setVisible(isProAd, false)

        // Non-pro ads stop here, so the inner view keeps whatever ad it last received while this
        // view is hidden.
        if (!isProAd) {
            return
        }

        binding.adView.setAd(ad)
    }
}
