/*
 * Standard listing layout for a native ad, filling its title, price, subtitle and media slots
 * through AdViewCallbacks. The main binding inflates the layout into this view. A second
 * VerticalTextBinding over the same root is created on first text use and holds the title, price
 * and subtitle views. Drawables passed to showImage are ignored, and media goes through the media
 * view.
 */
package it.subito.adv.impl.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ListingNativeStandardBinding
import app.binding.VerticalTextBinding
import com.google.android.gms.ads.MediaContent
import it.subito.adv.impl.R
import app.ui3.setVisibleOrGone

class ListingNativeStandardAdvLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STATE,
) : ConstraintLayout(context, attrs, defStyle), AdViewCallbacks {

    private val binding: ListingNativeStandardBinding =
        ListingNativeStandardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Binds lazily, so the text views are looked up once and only if a text callback runs.
     */
    private val lazyBinding = lazy {
        VerticalTextBinding.bind(binding.root)
    }

    override fun showImage(drawable: Drawable?) {
        // Do nothing
    }

    override fun showTitle(title: String?) {
        with(lazyBinding.value.titleText) {
            // A null or blank title hides the view; the text is assigned either way.
            setVisibleOrGone(!(title.isNullOrBlank()), false)
        }
        lazyBinding.value.titleText.text = title
    }

    override fun showSubtitle(summary: String) {
        // Every call registers another global layout listener on priceText.
        with(lazyBinding.value) {
            // The summary is laid out once the title has been measured
            priceText.viewTreeObserver.addOnGlobalLayoutListener(
                SummaryLayoutListener(priceText, summary, subtitleText)
            )
        }
    }

    override fun showMediaContent(mediaContent: MediaContent?) {
        binding.mediaView.setMediaContent(mediaContent)
    }

    /**
     * The price slot shows the ad title, in priceText.
     */
    override fun showPrice(title: String) {
        lazyBinding.value.priceText.text = title
    }

    /**
     * The border background and FIT_CENTER scaling are set once, at construction.
     */
    init {
        setBackgroundResource(R.drawable.border_252525)
        binding.mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
