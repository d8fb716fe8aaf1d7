/*
 * Shows a bottom sheet explaining a paid option, built from three integer arguments.
 * populateContent inflates the paid option layout into the given container, passes the two lottie
 * arguments to the animation view, sets the description text from a string resource, and then
 * expands the sheet.
 */
package it.subito.promote.impl.talvitec

import android.widget.TextView
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import it.subito.common.ui.BaseCactusBottomSheetDialogFragment
import it.subito.common.ui.extensions.lazyArgument
import it.subito.promote.impl.R

open class PaidOptionInfoBottomSheetDialogFragment : BaseCactusBottomSheetDialogFragment() {
    /**
     * Values are read through lazyArgument under these keys; all three are first used inside
     * populateContent.
     */
    private val lottieKey by lazyArgument<Int>("KEY_LOTTIE")
    private val descriptionRes by lazyArgument<Int>("KEY_DESCRIPTION")
    private val fallbackResourceKey by lazyArgument<Int>("KEY_FALLBACK_RESOURCE")

    override fun populateContent(viewGroup: ConstraintLayout) {
        LayoutInflater.from(context).apply {
            // With attachToRoot set to true the layout joins viewGroup, so both findViewById
            // lookups search the inflated content.
            inflate(R.layout.bottom_sheet_paid_option, viewGroup, true).apply {
                val lottie = findViewById<LottieAnimationView>(R.id.cactusLottie)
                val description = findViewById<TextView>(R.id.bottomSheetPaidOptionDescription)

                lottie.j(lottieKey)
                lottie.o(fallbackResourceKey)
                // descriptionRes must be a string resource id, since getText resolves it as one.
                description.text = getText(descriptionRes)
            }
        }
        // Called only after the content is inflated and filled in.
        setExpanded(true)
    }
}
