/*
 * Asks the user to confirm or cancel skipping payment. A tap on the first text or the second text
 * is passed to the hosting activity through PaymentSkipListener.
 */
package it.subito.promote.impl.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding7.TwoTextBinding

internal class SkipPaymentDialogFragment : DialogFragment() {

    /**
     * The hosting activity must implement this. The fragment gets it by casting requireActivity()
     * the first time it is needed.
     */
    interface PaymentSkipListener {
        fun onPaymentSkipConfirmed()
        fun onPaymentSkipCancelled()
    }

    // Host that receives the user's choice
    private val actions by lazy { requireActivity() as PaymentSkipListener }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TwoTextBinding.inflate(inflater, container).apply {

            // The first tap runs the lazy lookup, so a host that does not implement the listener
            // fails here, not when the dialog is created.
            firstText.setOnClickListener {
                actions.onPaymentSkipConfirmed()
            }

            secondText.setOnClickListener {
                actions.onPaymentSkipCancelled()
            }
        }.root
    }
}
