/*
 * Shows a campaign offer in a non-cancelable dialog: the campaign arguments are read from the
 * fragment's arguments and passed to the tracking presenter once the view exists. The content is
 * filled in through the CardBlockOfferView setters, which write into the bound layout and into the
 * step adapter. The close button dismisses the dialog. The action button opens the partner URL
 * through the router, and only when a URL argument was given.
 */
package it.subito.adv.impl.cardblock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.campaign.StepAdapter
import app.ui.presenters.CampaignTrackingPresenter
import cardblock.CardBlockOfferView
import app.ui.presenters.DsaInfoPresenter
import app.ui.presenters.loadImageWithFade
import app.binding.ListingBinding
import app.ui3.argumentLazy
import injection.FragmentInjector
import it.subito.campaigns.api.models.Layout
import it.subito.campaigns.api.models.Modal
import it.subito.campaigns.api.models.Step
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class CardBlockOfferDialog : CardBlockOfferView, DialogFragment() {

    @Inject
    lateinit var presenter: CampaignTrackingPresenter

    @Inject
    lateinit var router: DsaInfoPresenter

    /**
     * Each value is resolved on first access through argumentLazy with its key. The nullable types
     * may be absent, while the modal, layout type and pulse id are declared non-null.
     */
    private val adIdKey: String? by argumentLazy("campaign-ad-id-key")
    private val listIdKey: String? by argumentLazy("campaign-list-id-key")
    private val modalKey: Modal by argumentLazy("campaign-modal-key")
    private val urlKey: String? by argumentLazy("campaign-url-key")
    private val layoutTypeKey: Layout.Type by argumentLazy("campaign-layout-type-key")
    private val pulseIdKey: String by argumentLazy("campaign-pulse-id-key")
    private val surveyIdKey: String? by argumentLazy("campaign-survey-id-key")

    /**
     * The layout is inflated once, on first use, so every setter and onCreateView share the same
     * views; a setter called first would trigger the inflation itself.
     */
    private val binding by lazy { ListingBinding.inflate(layoutInflater) }

    private val stepsAdapter = StepAdapter()

    override fun openUrl() {
        // With no URL argument the action button does nothing.
        val url = urlKey ?: return
        router.openPartnerUrl(
            requireContext(),
            url
        )
    }

    override fun setCtaText(cta: String) = binding.actionButton.setText(cta)

    override fun setImageUrl(imageUrl: String) = binding.iconView.loadImageWithFade(imageUrl)

    override fun setNotes(notes: String) {
        binding.titleText.text = notes
        // Notes go into titleText, and blank notes (empty or whitespace only) hide that view.
        binding.titleText.isVisible = notes.isNotBlank()
    }

    override fun setSteps(steps: List<Step>) = stepsAdapter.submitSteps(steps)

    override fun setSubtitle(subtitle: String?) {
        binding.subtitleText.text = subtitle
        // orEmpty turns a null subtitle into an empty string, so a null or blank subtitle hides
        // the view.
        binding.subtitleText.isVisible = subtitle.orEmpty().isNotBlank()
    }

    override fun setTitle(title: String) {
        binding.dateText.text = title
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit presenter and router are set
        // before onViewCreated reads them; using them earlier would throw.
        FragmentInjector.inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back press and outside touches no longer dismiss the dialog, leaving menuButton as the
        // only close path.
        this.isCancelable = false

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, after super, when the dialog window exists: full width, height wrapping
        // the content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.startCampaign(
            adIdKey,
            listIdKey,
            modalKey,
            layoutTypeKey,
            pulseIdKey,
            surveyIdKey
        )

        // The adapter is attached after startCampaign; setSteps submits to stepsAdapter whether it
        // is attached yet or not.
        binding.recyclerView.adapter = stepsAdapter

        binding.menuButton.setOnClickListener { dismiss() }
        binding.actionButton.setOnClickListener { openUrl() }
    }

    companion object {
        const val TAG = "CardBlockOfferDialog"
    }
}
