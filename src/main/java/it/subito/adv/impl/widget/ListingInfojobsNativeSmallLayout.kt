/*
 * Fills a compact carousel card with a listing's title, summary, image and an optional company
 * line. Callers push each value through the AdvCarouselEvent setters, and each setter writes
 * straight into the inflated binding.
 */
package it.subito.adv.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import databinding.ListingInfojobsLayoutBinding

internal class ListingInfojobsNativeSmallLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AdvCarouselEvent {

    private val binding: ListingInfojobsLayoutBinding

    init {
        setBackgroundResource(2131231705)
        // Inflating with this as the parent attaches the layout's views directly under this
        // ConstraintLayout, so the binding is ready before any setter runs.
        binding = ListingInfojobsLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun setTitle(title: String) {
        binding.title.text = title
    }

    override fun setSummary(summary: String) {
        binding.summary.text = summary
    }

    override fun setImageUrl(imageUrl: String) {
        AdvCarouselView.loadNativeCarouselImage(binding.nativeInfojobsImageView, imageUrl)
    }

    override fun clearCompany() {
        binding.company.text = null
        // Hiding the container as well as blanking the text leaves no space for an empty company
        // line; setCompany shows it again.
        binding.companyContainer.isVisible = false
    }

    override fun setCompany(company: String) {
        binding.company.text = company
        binding.companyContainer.isVisible = true
    }
}
