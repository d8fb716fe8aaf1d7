/*
 * A reusable row that inflates its own layout and shows a parameter label in primaryText and its
 * value in secondaryText; setLabelAndValue sets both together.
 */
package it.subito.addetailadparams.ui

import ui.adparam.AdParamBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

class AdParamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = AdParamBinding.inflate(LayoutInflater.from(context), this)

    fun setLabelAndValue(label: String, value: String) {
        binding.primaryText.text = label
        binding.secondaryText.text = value
    }
}
