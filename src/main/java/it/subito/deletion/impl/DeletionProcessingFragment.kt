/*
 * Shows the processing step of the deletion flow: once the view exists it fills the description
 * from one paragraph string and sends a Processing tracking event. The tracker is injected in
 * onAttach, before super, so it is set before the view is created.
 */
package it.subito.deletion.impl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import injection.FragmentInjector
import it.subito.common.ui.extensions.setDescription
import it.subito.common.ui.viewBinding
import it.subito.deletion.impl.databinding.FragmentDeletionProcessingBinding
import javax.inject.Inject
import tracking.AdvCarouselTracker

class DeletionProcessingFragment : Fragment() {

    companion object

    private val binding by viewBinding(FragmentDeletionProcessingBinding::bind)

    @Inject
    lateinit var tracker: AdvCarouselTracker

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_deletion_processing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // The single paragraph resource goes in with the overall description resource for
        // setDescription to combine.
        binding.processingDescriptionTextView.setDescription(
            intArrayOf(R.string.deletion_processing_description_paragraph_one),
            R.string.deletion_processing_description)

        // Sent on every view creation, so a recreated view tracks again.
        tracker.track(DeletionScreenEvent.Processing)
    }
}
