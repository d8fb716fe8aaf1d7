/*
 * Shows the page that tells the user to check their e-mail after a deletion request. It displays
 * the stored username as the title, a description with a link to a help page, and a footer with
 * instructions. A page view is tracked every time the view is created, and the injected fields are
 * set in onAttach before super runs.
 */
package it.subito.settings.deletion.impl

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import session.credentials.CredentialsStore
import injection.FragmentInjector
import it.subito.settings.deletion.impl.databinding.FragmentDeletionCheckEmailBinding
import app.tracking.event.Tracker2
import it.subito.common.ui.viewBinding
import app.ui3.TextItem
import app.ui3.setLinks
import app.ui3.setSubTextsFromRes
import app.campaigns.UrlLauncher

class DeletionCheckEmailFragment : Fragment(R.layout.fragment_deletion_check_email) {

    lateinit var tracker: Tracker2

    lateinit var router: UrlLauncher

    lateinit var credentialsRepository: CredentialsStore

    lateinit var helpUrl: String

    private val binding by viewBinding(FragmentDeletionCheckEmailBinding::bind)

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no stored credentials the text is set to null, so the title shows nothing.
        binding.titleText.text = credentialsRepository.getStoredCredentials()?.username
        // The help URL is parsed only when the link is tapped, so helpUrl only has to be set by
        // then.
        binding.helpTextView.setLinks(
            R.string.deletion_check_email_description,
            TextItem.LinkText(
                R.string.deletion_check_email_description_link_desktop,
                linkAction = { router.launchUrl(requireContext(), android.net.Uri.parse(helpUrl)) },
            ),
        )
        binding.instructionsTextView.setSubTextsFromRes(
            intArrayOf(R.string.deletion_check_email_footer_title_bold),
            R.string.deletion_check_email_footer_title,
        )
        tracker.track(DeletionPageEvent.SentMailPage.sentMailPage)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun newInstance() = DeletionCheckEmailFragment()
    }
}
