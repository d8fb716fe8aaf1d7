/*
 * Final confirmation screen of the complaint flow: it tells SentPresenter when its view is ready
 * and forwards the close button tap to it, leaving what happens next to the presenter.
 */
package it.subito.complaint.impl.sent

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import it.subito.common.ui.viewBinding
import it.subito.complaint.impl.ComplaintFragment
import it.subito.complaint.impl.R
import it.subito.complaint.impl.databinding.FragmentComplaintSentBinding
import sent.SentPresenter

class ComplaintSentFragment : ComplaintFragment<SentPresenter>() {

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_complaint_sent

    private val binding by viewBinding(FragmentComplaintSentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.complaintSentClose.setOnClickListener { presenter.onDoneClicked() }
        presenter.onViewCreated()
    }
}
