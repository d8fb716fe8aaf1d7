/*
 * Fills a buyer footer from a FooterData that holds an optional courier name, address line and
 * notes. setFooterData acts only when at least one field is non-null. An all-null FooterData
 * therefore leaves whatever an earlier call displayed.
 */
package it.subito.transactions.impl.common.ui.pricesview.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding3.BuyerFooterViewBinding
import app.ui3.setBoldSubTexts
import app.ui3.setVisibleOrGone
import app.ui3.show

internal class BuyerFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = BuyerFooterViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Every field defaults to null, so FooterData() is the empty case that setFooterData ignores.
     */
    data class FooterData(
        val courierName: String? = null,
        val addressLine: String? = null,
        val additionalNotes: String? = null
    )

    fun setFooterData(data: FooterData) {
        with(data) {
            if (courierName != null || addressLine != null || additionalNotes != null) {
                show(false)
                binding.total.run {
                    // With a courier name, the name is inserted into a string resource and the
                    // same name is passed as the part to bold; without one, a fixed resource text
                    // is used.
                    if (courierName != null) {
                        setBoldSubTexts(
                            context.getString(2132019242, courierName),
                            courierName
                        )
                    } else {
                        text = resources.getString(2132019243)
                    }
                }
                // Example: address set and notes null toggles the divider and title on and the
                // subtitle off.
                binding.divider.setVisibleOrGone(addressLine != null || additionalNotes != null, false)
                binding.title.run {
                    setVisibleOrGone(addressLine != null, false)
                    // The text is assigned even when it is null, which clears any value left by an
                    // earlier call.
                    text = addressLine
                }
                binding.subtitle.run {
                    setVisibleOrGone(additionalNotes != null, false)
                    text = additionalNotes
                }
            }
        }
    }
}
