/*
 * Fills a native card block on the ad detail page with the first campaign that matches the listing
 * and this card's page position, then handles clicks on it. loadAd2 asks CampaignsProvider for the
 * campaign and binds its layout item into the view holder. It wires the click callback, and the
 * info callback when the DSA toggle is live, then emits a success or fill-failure event on the
 * shared AdEventBus, whose flow observeStates returns. A click opens an offer dialog or a partner
 * URL, emits a ClickEvent, tracks a Click pulse and may attach a survey observer. pause, resume
 * and destroy do nothing.
 */
package app.ui.presenters

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.ads.banner.AdErrorReason
import app.ads.banner.AdEvent
import app.ads.banner.ClickEvent
import app.ads.banner.LoadingFailureEvent
import app.ads.banner.LoadingSuccessfulState
import app.ads.banner.PagePlacement
import app.campaigns.mapping.AdDetailCampaignPulseEvent
import app.branotix.Campaign
import app.branotix.TouchPoint
import app.tracking.event.Tracker2
import app.ui3.getActivity
import ads.AdEventBus
import ads.source.AdView
import ads2.Ad
import ads2.ListingAd
import ads2.UrnUtils
import adv.toggles.DsaAdvDetailToggle
import adv.toggles.HebeSurveyToggle
import campaign.resolveUrl
import com.oblera.shared.events.schema.EventType
import feature.toggles.FeatureFlags
import it.subito.adv.impl.cardblock.CardBlockOfferDialog
import it.subito.adv.impl.view.NativeCardBlockViewHolder
import it.subito.campaigns.impl.provider.CampaignsProvider
import it.subito.survey.api.SurveyProvider
import kotlinx.coroutines.flow.Flow

private const val EXTRA_CAMPAIGN_PULSE_ID = "campaign-pulse-id-key"
private const val EXTRA_CAMPAIGN_AD_ID = "campaign-ad-id-key"
private const val EXTRA_CAMPAIGN_LIST_ID = "campaign-list-id-key"
private const val EXTRA_CAMPAIGN_LAYOUT_TYPE = "campaign-layout-type-key"
private const val EXTRA_CAMPAIGN_SURVEY_ID = "campaign-survey-id-key"
private const val EXTRA_CAMPAIGN_MODAL = "campaign-modal-key"
private const val EXTRA_CAMPAIGN_URL = "campaign-url-key"

class CardBlockPresenter(
    private val viewHolder: NativeCardBlockViewHolder,
    private val cardBlockRouter: DsaInfoPresenter,
    private val providerV2: CampaignsProvider,
    private val ad: Ad,
    private val bannerPlacement: PagePlacement,
    private val surveyLifecycleFactory: dagger.Lazy<SurveyProvider>,
    private val hebeSurveyEnabled: HebeSurveyToggle,
    private val tracker: Tracker2,
    private val eventEmitter: AdEventBus,
    private val dsaAdvDetailToggle: DsaAdvDetailToggle,
) : AdView {

    override fun getView(): View = viewHolder.getView()

    private val eventFlow = eventEmitter.eventFlow

    /**
     * Only the three detail-card placements map to a real position; any other placement gives
     * UNKNOWN, which is still passed to getFirstCampaign.
     */
    private val bannerPosition = when (bannerPlacement) {
        PagePlacement.DetailCardBelowHistory -> TouchPoint.Position.BELOW_HISTORY
        PagePlacement.DetailCardBelowFeatures -> TouchPoint.Position.BELOW_FEATURES
        PagePlacement.DetailCardBelowDescription -> TouchPoint.Position.BELOW_DESCRIPTION
        else -> TouchPoint.Position.UNKNOWN
    }

    override suspend fun loadAd2() {
        // A non-listing ad returns here without emitting anything, so observers of the event flow
        // see neither success nor failure.
        val listingAd = ad as? ListingAd ?: return
        val campaign = providerV2.getFirstCampaign(
            listingAd = listingAd,
            page = TouchPoint.Page.AD_DETAIL,
            position = bannerPosition,
        )
        val layout = campaign?.layout
        val item = layout?.item

        // A missing campaign, layout or item each count as unfilled; the view holder is left
        // unbound and no View pulse is tracked.
        if (campaign == null || layout == null || item == null) {
            eventEmitter.emit(
                LoadingFailureEvent(AdErrorReason.UnableToFillError)
            )
            return
        }

        viewHolder.run {
            bind(item)
            setClickCallback { handleCampaignClick(campaign) }
            // When the toggle is not live, the info callback is never set for this card.
            if (FeatureFlags.liveFlow(dsaAdvDetailToggle).enabled) {
                setInfoCallback { handleCampaignInfoClick(campaign) }
            }
        }

        // Success is emitted only after binding and callback wiring, and before the View pulse is
        // tracked.
        eventEmitter.emit(event = LoadingSuccessfulState.INSTANCE)

        tracker.track(
            AdDetailCampaignPulseEvent(
                layoutType = layout.type,
                pulseId = campaign.pulseId,
                eventType = EventType.View,
                adId = UrnUtils.getAdId(ad.urn),
                listId = UrnUtils.getListId(ad.urn),
                isModal = false
            )
        )
    }

    override fun observeStates(): Flow<AdEvent> = eventFlow

    override fun pause() = Unit

    override fun resume() = Unit

    override fun destroy() = Unit

    private fun handleCampaignInfoClick(campaign: Campaign) {
        val context = viewHolder.getView().getActivity()

        if (context is AppCompatActivity) {
            cardBlockRouter.showDsaInfo(context, campaign)
        }
    }

    private fun handleCampaignClick(campaign: Campaign) {
        val context: Activity = viewHolder.getView().getActivity()
        // The unchecked cast relies on this handler being set only in loadAd2, after its ListingAd
        // check has passed.
        val listingAd = ad as ListingAd

        val url: String? = campaign.resolveUrl(listingAd)
        val surveyId = campaign.surveyIdAndroid
        val adId = UrnUtils.getAdId(ad.urn)
        val listId = UrnUtils.getListId(ad.urn)
        val modal = campaign.layout.modal
        val adDetailEventType = campaign.layout.type
        val pulseId = campaign.pulseId

        // A modal takes priority over the URL. With a modal but no AppCompatActivity, or with
        // neither modal nor URL, nothing opens, yet the ClickEvent and Click pulse below are still
        // sent.
        if (modal != null) {
            if (context is AppCompatActivity) {
                val campaignModalDialog = CardBlockOfferDialog().apply {
                    // The dialog gets its data only through these arguments; url and surveyId may
                    // be null here.
                    arguments = bundleOf(
                        EXTRA_CAMPAIGN_PULSE_ID to pulseId,
                        EXTRA_CAMPAIGN_AD_ID to adId,
                        EXTRA_CAMPAIGN_LIST_ID to listId,
                        EXTRA_CAMPAIGN_LAYOUT_TYPE to adDetailEventType,
                        EXTRA_CAMPAIGN_SURVEY_ID to surveyId,
                        EXTRA_CAMPAIGN_MODAL to modal,
                        EXTRA_CAMPAIGN_URL to url,
                    )
                }
                campaignModalDialog.show(context.supportFragmentManager, CardBlockOfferDialog.TAG)
            }
        } else if (url != null) {
            cardBlockRouter.openPartnerUrl(context, url)
        }

        val clickEvent = ClickEvent(placement = bannerPlacement)
        eventEmitter.emit(event = clickEvent)

        // isModal is reported as false even when the click opened the modal dialog.
        tracker.track(
            AdDetailCampaignPulseEvent(
                layoutType = adDetailEventType,
                pulseId = pulseId,
                eventType = EventType.Click,
                adId = adId,
                listId = listId,
                isModal = false
            )
        )

        // A survey is attached only for non-modal clicks whose campaign has a survey id. The
        // SurveyProvider is obtained through dagger.Lazy at this point.
        if (FeatureFlags.liveFlow(hebeSurveyEnabled) && modal == null && surveyId != null) {
            val lifecycleObserver = surveyLifecycleFactory.get().getForm(surveyId)
            val cardView = getView().findViewTreeLifecycleOwner()

            // If the view has no lifecycle owner, the observer is not added, but markPendingResume
            // is still called on it.
            cardView?.lifecycle?.addObserver(lifecycleObserver)

            lifecycleObserver.markPendingResume(true)
        }
    }
}
