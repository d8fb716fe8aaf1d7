package it.subito.adinshipment.impl.carriers

import android.view.ViewGroup
import android.widget.TextView
import it.subito.common.ui.BaseCactusBottomSheetDialogFragment

/** A carrier's how-it-works sheet: the title and the message the carriers screen passes (written from its caller). */
class ShippingCarrierChoiceBottomSheet : BaseCactusBottomSheetDialogFragment() {

    override fun populateContent(viewGroup: ViewGroup) {
        viewGroup.addView(TextView(viewGroup.context).apply { text = requireArguments().getString("KEY_DESCRIPTION") })
    }
}
