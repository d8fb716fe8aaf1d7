/*
 * Shows the page for an expired deletion link. Its description is built from a main string plus
 * two sub-text resources. It tracks a page view each time the view is created, and its tracker is
 * injected in onAttach before super runs.
 */
package it.subito.settings.deletion.impl

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import injection.FragmentInjector
import it.subito.settings.deletion.impl.databinding.FragmentDeletionExpiredBinding
import app.tracking.event.Tracker2
import it.subito.common.ui.viewBinding
import app.ui3.setSubTextsFromRes

class DeletionExpiredFragment : Fragment(R.layout.fragment_deletion_expired) {

    lateinit var tracker: Tracker2

    private val binding by viewBinding(FragmentDeletionExpiredBinding::bind)

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.expiredDescriptionTextView.setSubTextsFromRes(
            intArrayOf(
                R.string.deletion_expired_description_retry,
                R.string.deletion_expired_title,
            ),
            R.string.deletion_expired_description,
        )
        // Runs on every view creation, so recreating the view counts as another page view.
        tracker.track(DeletionPageEvent.ExpiredTokenPage.expiredToken)
    }

    companion object {
        fun newInstance() = DeletionExpiredFragment()
    }
}
