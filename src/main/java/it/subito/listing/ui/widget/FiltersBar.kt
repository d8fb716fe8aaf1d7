/*
 * Shows a listing's filter bar: a location title and name, plus a filters button whose label
 * reports how many filters are selected. The view inflates its own layout binding at construction,
 * and callers set click listeners, button visibility, the filter count and the location through
 * the setters.
 */
package it.subito.listing.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FiltersBarBinding
import formatting.LocationFormatter
import it.subito.common.ui.extensions.setVisible
import it.subito.listing.ui.OnFilterButtonClickListener
import it.subito.listing.ui.OnRootClickListener

class FiltersBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent places the bar's views inside this ConstraintLayout.
     */
    private val binding: FiltersBarBinding =
        FiltersBarBinding.inflate(LayoutInflater.from(context), this)

    fun setRootClickListener(listener: OnRootClickListener) {
        binding.root.setOnClickListener(listener)
    }

    fun setFilterButtonClickListener(listener: OnFilterButtonClickListener) {
        binding.filtersButton.setOnClickListener(listener)
    }

    fun setFiltersButtonVisible(visible: Boolean) {
        binding.filtersButton.setVisible(visible, false)
    }

    /**
     * Any count above zero goes into the counted label, for example 3 gives the label formatted
     * with "3". Zero or a negative count gives the no-filter label.
     */
    fun setFilterCount(selectedFilterCount: Int) {
        binding.filtersButton.text = if (selectedFilterCount > 0) {
            context.getString(
                R.string.ad_listing_filter_button_label,
                selectedFilterCount.toString()
            )
        } else {
            context.getString(R.string.ad_listing_no_filter_button_label)
        }
    }

    /**
     * The "all locations" string stands in for a null location and also for a formatted result
     * that is blank. A null location skips the formatter altogether. A location that formats to "
     * " still shows the all-locations text.
     */
    fun setLocation(location: String?, locationLabel: String) {
        val allLocality = context.getString(R.string.ad_form_insert_location_all)
        val parsedLocation = location
            ?.let(LocationFormatter::format)
            ?: allLocality
        with(binding) {
            locationTitle.text = locationLabel
            locationName.text = parsedLocation.takeIf(String::isNotBlank) ?: allLocality
        }
    }
}
