/*
 * Shows the static "deletion in progress" screen. Dependencies are injected on attach, the layout
 * is inflated in onCreateView, and onViewCreated highlights part of the description text and
 * records a tracking event.
 */
package it.subito.settings.deletion.impl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import injection.FragmentInjector
import it.subito.settings.deletion.impl.databinding.FragmentDeletionProcessingBinding
import javax.inject.Inject
import app.ui3.setSubTextsFromRes
import app.tracking.event.Tracker2
import it.subito.common.ui.viewBinding

class DeletionProcessingFragment : Fragment() {

    @Inject
    lateinit var tracker: Tracker2

    /**
     * Bound to the layout inflated in onCreateView, so it is only read once the view exists, as in
     * onViewCreated.
     */
    private val binding by viewBinding(FragmentDeletionProcessingBinding::bind)

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so tracker is already set when onViewCreated uses it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_deletion_processing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.processingDescriptionTextView.setSubTextsFromRes(
            intArrayOf(R.string.deletion_processing_description_highlight),
            R.string.deletion_processing_description
        )

        // Runs on every view creation, so a recreated view records the page again.
        tracker.track(DeletionPageEvent.ProcessStartedPage.processStarted)
    }

    companion object {
        fun newInstance() = DeletionProcessingFragment()
    }
}
