/*
 * Shows a single-text dialog that closes itself when the text is tapped.
 */
package it.subito.promote.impl.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding7.SingleTextBinding

internal class ProcessingPaymentFailureDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SingleTextBinding.inflate(inflater, container).apply {

            textView.setOnClickListener {
                // cancel() also runs any cancel listener; if the fragment is not shown as a
                // dialog, dialog is null and the tap does nothing.
                dialog?.cancel()
            }
        }.root
    }
}
