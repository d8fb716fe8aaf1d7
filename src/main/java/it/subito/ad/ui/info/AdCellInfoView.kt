/*
 * Shows an ad's main info as coloured text rows and hides itself when there is nothing real to
 * show. bind checks the list, picks one of two row layouts by category, then fills that layout's
 * text views in order from the list. Placeholder entries get the hint colour and other entries the
 * primary text colour. The view starts hidden, and only bind can make it visible.
 */
package it.subito.ad.ui.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import cactus.tokens.toCactusColors
import ads2.Category2
import ad.cell.binding.AdCellInfoViewBinding
import ads.display.AdMainInfoViewData
import app.ui3.hide
import app.ui3.setVisibleOrGone
import app.ui3.show

@StabilityInferred(parameters = 0)
internal class AdCellInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding = AdCellInfoViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Hidden from creation, so a cell that has not been bound shows no empty rows.
     */
    init {
        hide(false)
    }

    /**
     * Returns right after hiding the view when there is no content, so the text views keep
     * whatever an earlier bind put in them.
     */
    fun bind(mainInfoList: List<AdMainInfoViewData>, adCategory: Category2) {
        // Shown only when at least one entry is not a placeholder
        val hasContent =
            mainInfoList.isNotEmpty() &&
                !mainInfoList.map { it.isPlaceholderText }.reduce { acc, isPlaceholder -> acc && isPlaceholder }
        // The reduce ANDs every isPlaceholderText flag, so [true, false] gives false and the view
        // is shown, while [true, true] hides it. isNotEmpty is checked first because reduce throws
        // on an empty list.
        setVisibleOrGone(hasContent, false)
        if (!hasContent) return

        // AUTO ads show the first and second info lines with six text views, and every other
        // category shows only the third line with four.
        val allTextViews = when (adCategory) {
            Category2.AUTO -> {
                binding.infoFirstLine.show(false)
                binding.infoSecondLine.show(false)
                binding.infoThirdLine.hide(false)
                listOf(
                    binding.price,
                    binding.label2,
                    binding.label6,
                    binding.location,
                    binding.subtitle,
                    binding.label4
                )
            }

            else -> {
                binding.infoFirstLine.hide(false)
                binding.infoSecondLine.hide(false)
                binding.infoThirdLine.show(false)
                listOf(
                    binding.label3,
                    binding.title,
                    binding.label1,
                    binding.label5
                )
            }
        }
        // Views and entries pair by index: a view past the end of the list gets null text and the
        // primary colour, and entries past the last view are dropped. For example, three entries
        // on an AUTO ad fill price, label2 and label6.
        allTextViews.forEachIndexed { index, cactusTextView ->
            cactusTextView.text = mainInfoList.getOrNull(index)?.text
            cactusTextView.setTextColor(
                if (mainInfoList.getOrNull(index)?.isPlaceholderText == true) {
                    resources.toCactusColors().hintColor
                } else {
                    resources.toCactusColors().primaryTextColor
                }
            )
        }
    }
}
