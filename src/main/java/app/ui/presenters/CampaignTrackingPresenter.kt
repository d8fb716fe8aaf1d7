/*
 * Drives a campaign offer view. startCampaign stores the campaign data, tracks a view event and
 * fills the view, and the close and CTA handlers then track their own events with that stored
 * data. startCampaign must run before either handler, because the layout type, pulse id and modal
 * are lateinit and reading them earlier throws UninitializedPropertyAccessException. On a CTA
 * click, a survey observer is also attached to the view's lifecycle when the survey toggle is on
 * and a survey key was given.
 */
package app.ui.presenters

import app.campaigns.mapping.AdDetailCampaignPulseEvent
import app.tracking.event.Tracker2
import cardblock.CardBlockOfferView
import adv.toggles.HebeSurveyToggle
import com.oblera.shared.events.schema.EventType
import feature.toggles.FeatureFlags
import it.subito.campaigns.api.models.Layout
import it.subito.campaigns.api.models.Modal
import it.subito.survey.impl.medallia.SurveyLifecycleObserverFactory

public class CampaignTrackingPresenter(
    private val view: CardBlockOfferView,
    private val surveyLifecycleObserverFactory: SurveyLifecycleObserverFactory,
    private val hebeSurveyEnabled: HebeSurveyToggle,
    private val tracker: Tracker2,
) {
    /**
     * Set only by startCampaign and read by all three tracked events.
     */
    private lateinit var campaignLayoutType: Layout.Type

    private lateinit var campaignPulseId: String

    private var campaignName: String? = null

    private var campaignDescription: String? = null

    private lateinit var campaignModal: Modal

    /**
     * When this is null, no survey observer is attached on a CTA click.
     */
    private var surveyKey: String? = null

    public fun startCampaign(
        name: String?,
        description: String?,
        modal: Modal,
        layoutType: Layout.Type,
        pulseId: String,
        surveyKey: String?
    ) {
        campaignName = name
        campaignDescription = description
        campaignModal = modal
        campaignLayoutType = layoutType
        campaignPulseId = pulseId
        this.surveyKey = surveyKey
        // The view event is tracked before any view field is filled.
        tracker.track(AdDetailCampaignPulseEvent(campaignLayoutType, campaignPulseId, EventType.View, name, description, true))
        view.setTitle(campaignModal.title)
        view.setSubtitle(campaignModal.subtitle)
        view.setImageUrl(campaignModal.imageUrl)
        view.setCtaText(campaignModal.action)
        view.setSteps(campaignModal.steps)
        view.setNotes(campaignModal.notes)
    }

    public fun onCloseClick() {
        // The view is dismissed first, and the close event is tracked after that with the stored
        // campaign data.
        view.dismiss()
        tracker.track(AdDetailCampaignPulseEvent(campaignLayoutType, campaignPulseId, EventType.Close, campaignName, campaignDescription, true))
    }

    public fun onCtaClick() {
        tracker.track(AdDetailCampaignPulseEvent(campaignLayoutType, campaignPulseId, EventType.Click, campaignName, campaignDescription, true))
        view.openUrl()

        // Copied to a local so the null check below smart-casts, which a mutable property does not
        // allow.
        val surveyKey = surveyKey
        if (FeatureFlags.value(hebeSurveyEnabled) && surveyKey != null) {
            val surveyLifecycleObserver = surveyLifecycleObserverFactory.getForm(surveyKey)
            view.lifecycle.addObserver(surveyLifecycleObserver)
            // The observer is flagged only after it has been added to the view's lifecycle.
            surveyLifecycleObserver.markPendingResume(true)
        }
    }
}
