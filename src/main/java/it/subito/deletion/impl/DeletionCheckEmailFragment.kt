/*
 * Shows the check-email step of the deletion flow. It displays the username from the stored
 * credentials, a help line whose link opens a transparency page in a custom tab, and the
 * instructions, then records a CheckEmail tracking event. Its dependencies are injected in
 * onAttach, before any view work uses them.
 */
package it.subito.deletion.impl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import credentials.CredentialsRepository
import injection.FragmentInjector
import it.subito.common.ui.chromcustomtabs.ChromeCustomTabsLauncher
import it.subito.common.ui.extensions.TextSpans
import it.subito.common.ui.extensions.setClickableText
import it.subito.common.ui.extensions.setDescription
import it.subito.common.ui.viewBinding
import it.subito.deletion.impl.databinding.FragmentDeletionCheckEmailBinding
import javax.inject.Inject
import tracking.AdvCarouselTracker

class DeletionCheckEmailFragment : Fragment() {

    companion object

    /**
     * Binds to the view inflated in onCreateView rather than inflating a layout of its own.
     */
    private val binding by viewBinding(FragmentDeletionCheckEmailBinding::bind)

    @Inject
    lateinit var credentialsRepository: CredentialsRepository

    @Inject
    lateinit var tracker: AdvCarouselTracker

    /**
     * Formatted into the transparency URL string when the link is tapped.
     */
    @Inject
    lateinit var versionName: String

    @Inject
    lateinit var tabsLauncher: ChromeCustomTabsLauncher

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every lateinit field is set before the view is
        // created.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_deletion_check_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // With no stored credentials the text is set to null, leaving the field empty.
        binding.email.text = credentialsRepository.getCredentials()?.username

        // Only the span text is clickable; a tap builds the URL from the string resource and
        // versionName and opens it via requireContext, which needs the fragment still attached.
        binding.helpTextView.setClickableText(R.string.deletion_deletion_check_email_deletion_deletion_check_mail_footer_message,
            TextSpans.ClickableSpanConfig(R.string.deletion_deletion_check_email_deletion_deletion_tos,
                onClickAction = {
                    tabsLauncher.open(requireContext(), getString(R.string.item_my_struttura_trasparenza_url, versionName))
                }))

        binding.instructionsTextView.setDescription(
            intArrayOf(R.string.deletion_deletion_check_email_description_paragraph_three),
            R.string.deletion_deletion_check_email_description)

        // Tracked every time the view is created, so a recreated view sends the event again.
        tracker.track(DeletionScreenEvent.CheckEmail)

        // Here super.onViewCreated comes last, after the view is filled.
        super.onViewCreated(view, savedInstanceState)
    }
}
