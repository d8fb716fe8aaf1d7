/*
 * Header view that inflates its binding into itself, forwards title taps to an optional sort-type
 * listener and shows a formatted search period in the subtitle.
 */
package it.subito.shops.impl.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.items.LocationFormatter
import shops.viewbinding.ListingHeaderBinding

open class ListingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ListingHeaderBinding =
        ListingHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until a listener is set, so taps before that do nothing.
     */
    private var sortTypeListener: OnSortTypeButtonListener? = null

    final override fun onFinishInflate() {
        super.onFinishInflate()
        // Taps on the title text trigger the sort-type listener, and the final override stops
        // subclasses from removing this wiring.
        binding.titleText.setOnClickListener { sortTypeListener?.onClick() }
    }

    /**
     * Set the listener for a sort type button click event
     */
    fun setOnSortTypeButtonListener(onSortTypeButtonListener: OnSortTypeButtonListener) {
        sortTypeListener = onSortTypeButtonListener
    }

    fun showFormattedSearch(period: Int, searchFormatter: LocationFormatter) {
        binding.subtitleText.setText(searchFormatter.formatSearchPeriod(period))
    }

    interface OnSortTypeButtonListener {
        fun onClick()
    }
}
