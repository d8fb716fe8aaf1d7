/*
 * Fills a layout with a title, summary, image and optional company through the AdvCarouselEvent
 * setters. The init block sets a fixed background and inflates the binding into this view before
 * any setter runs.
 */
package it.subito.adv.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.NativeBigLayoutBinding
import it.subito.adv.impl.R

class ListingInfojobsNativeBigLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AdvCarouselEvent {

    private val binding: NativeBigLayoutBinding

    init {
        setBackgroundResource(R.drawable.ic_infojobs_background)
        // Inflated with this as parent, so the bound views become children of this
        // ConstraintLayout.
        binding = NativeBigLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setTitle(title: String) {
        binding.nativeInfojobsTitleView.text = title
    }

    override fun setSummary(summary: String) {
        binding.nativeInfojobsSummaryView.text = summary
    }

    override fun setImageUrl(imageUrl: String) {
        loadImage(binding.nativeInfojobsImageView, imageUrl)
    }

    override fun hideCompany() {
        // Clears the text and hides the container, so a later showCompany call is needed to
        // restore both.
        binding.nativeInfojobsCompanyView.text = null
        binding.nativeInfojobsCompanyContainer.visibility = View.GONE
    }

    override fun showCompany(company: String) {
        binding.nativeInfojobsCompanyView.text = company
        binding.nativeInfojobsCompanyContainer.visibility = View.VISIBLE
    }
}
