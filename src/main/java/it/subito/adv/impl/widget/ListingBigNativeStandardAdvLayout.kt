/*
 * A ConstraintLayout that implements NativeAdvView by inflating the big listing native layout into
 * itself and writing each ad field into that layout's views. The media view is driven directly
 * through the inflated binding. Title, sponsor and summary go through a second binding over the
 * same root, which is created on first use.
 */
package it.subito.adv.impl.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.MediaContent

import it.subito.adv.impl.R

import databinding.ListingBigContentBinding
import databinding.ListingBigNativeBinding

class ListingBigNativeStandardAdvLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NativeAdvView {
    private val binding = ListingBigNativeBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The content binding is created on the first text setter call. It binds onto binding.root, so
     * it reuses the views already inflated above.
     */
    private val bindingDelegate = lazy { ListingBigContentBinding.bind(binding.root) }

    init {
        // Only this big layout sets a tag, taken from a string resource; the small variant sets
        // none.
        tag = context.getString(R.string.standard_adv)
        setBackgroundResource(R.drawable.bg_image_placeholder)
        binding.nativeAdvMediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER)
    }

    override fun setIcon(icon: Drawable?) {}

    override fun setTitle(title: String) {
        bindingDelegate.value.nativeAdvTitleTextView.text = title
    }

    override fun clearSponsor() {
        bindingDelegate.value.nativeAdvSponsorTextView.text = null
    }

    override fun setSponsor(sponsor: String) {
        bindingDelegate.value.nativeAdvSponsorTextView.text = sponsor
    }

    override fun setSummary(summary: String) {
        val summaryTextView = bindingDelegate.value.nativeAdvSummaryTextView
        val titleTextView = bindingDelegate.value.nativeAdvTitleTextView
        // The title view is passed along with the summary view, so the helper can act on both.
        AdvDetailPresenter.bindSummary(summaryTextView, titleTextView, summary)
    }

    override fun setMediaContent(media: MediaContent?) {
        binding.nativeAdvMediaView.setMediaContent(media)
    }

}
