/*
 * A ConstraintLayout that inflates a summary list layout into itself and shows a list of summary
 * items next to a total amount text.
 */
package it.subito.promote.impl.cart.summary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import fees.summary.SummaryAdapter
import fees.summary.SummaryItemModel
import app.ui.binding7.SummaryListBinding

public class SummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SummaryListBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each call builds a new adapter and replaces the one already on the list, so the items shown
     * are exactly the last list passed in.
     */
    public fun showSummary(totalAmount: String, summaryItems: List<SummaryItemModel>) {
        val summaryAdapter = SummaryAdapter()
        summaryAdapter.setItems(summaryItems)
        binding.itemList.adapter = summaryAdapter

        binding.trailingText.text = totalAmount
    }
}
