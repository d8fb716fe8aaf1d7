/*
 * Native ad view that inflates the box layout into itself and fills its icon, media, title, price
 * and summary as the ad callbacks arrive.
 */
package it.subito.adv.impl.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ListingNativeBoxBinding
import app.binding.VerticalTextBinding
import com.google.android.gms.ads.MediaContent
import app.ui3.setVisibleOrGone

/**
 * Native ad layout for big banners or ads with an icon: the icon beside the media and the texts.
 */
class ListingNativeBoxAdvLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), AdViewCallbacks {

    private val binding: ListingNativeBoxBinding =
        ListingNativeBoxBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The text views are bound from the same inflated root on the first text callback, not at
     * construction.
     */
    private val textBinding = lazy { VerticalTextBinding.bind(binding.root) }

    override fun showImage(drawable: Drawable?) {
        binding.iconView.setImageDrawable(drawable)
    }

    override fun showMediaContent(mediaContent: MediaContent?) {
        binding.mediaView.setMediaContent(mediaContent)
    }

    override fun showTitle(title: String?) {
        // A null or blank title hides the title view instead of leaving an empty line.
        textBinding.value.titleText.setVisibleOrGone(!title.isNullOrBlank(), false)
        textBinding.value.titleText.text = title
    }

    override fun showPrice(title: String) {
        textBinding.value.priceText.text = title
    }

    override fun showSubtitle(summary: String) {
        with(textBinding.value) {
            // The summary is written only after the next layout pass. The listener sets the
            // subtitle and removes itself from the price view's tree, so each call adds one
            // single-use listener.
            priceText.viewTreeObserver.addOnGlobalLayoutListener(
                SummaryLayoutListener(priceText, summary, subtitleText)
            )
        }
    }
}
