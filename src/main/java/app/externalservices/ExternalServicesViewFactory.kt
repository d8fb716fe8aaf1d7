/*
 * Builds the container that lists an ad's external-service campaigns on the detail page, with one
 * inflated row per campaign whose label and URL are usable. The interactor supplies the positions
 * and validates each row. The campaigns provider supplies texts, links and tracking events. Click
 * listeners are wired so that a tap opens the link or the info sheet. The container is hidden when
 * there are no positions and shown otherwise.
 */
package app.externalservices

import ads2.Ad
import ads2.ListingAd
import adv.toggles.DsaAdvDetailToggle
import android.app.Activity
import android.view.LayoutInflater
import app.externalservices2.ExternalServicesBinding
import app.ui3.hide
import app.ui3.show
import feature.toggles.FeatureFlags
import it.subito.campaigns.impl.provider.CampaignsProvider
import it.subito.external.services.impl.ExternalServicesView
import it.subito.external.services.impl.R

class ExternalServicesViewFactory(
    private val activity: Activity,
) {
    fun createView(ad: Ad): ExternalServicesView {
        val externalServicesView = ExternalServicesView(activity).apply { id = R.id.ad_detail_campaigns_container }
        // Non-listing ads get the bare container, which is neither hidden nor shown here.
        if (ad !is ListingAd) return externalServicesView

        val externalServicesInteractor = externalServicesView.externalServicesInteractor
        // getCampaignIds is called again for the loop below, so the list is built twice.
        if (externalServicesInteractor.getCampaignIds(ad).isEmpty()) {
            // Hide the container
            externalServicesView.hide(false)
        } else {
            // Generate views for every campaign
            externalServicesView.removeAllViews()
            (externalServicesView.campaignsProvider as CampaignsProvider).let {
                // The earlier removeAllViews clears any old rows before this loop adds new ones.
                // Each id in the list is used as the position into the campaigns provider.
                externalServicesInteractor.getCampaignIds(ad).forEach { position ->
                    val campaignText = it.getLayoutStyle(position).orEmpty()
                    val campaignLink = it.getCampaignText(position, ad).orEmpty()
                    // Rows whose label is blank, or whose link is not a web URL, are skipped
                    // entirely: no row is added and no events are built.
                    if (externalServicesInteractor.isValidLink(campaignText, campaignLink)) {
                        val clickEvent = it.buildClickEvent(position, ad)
                        val viewEvent = it.buildViewEvent(position, ad)
                        val surveyId = it.getCampaignLink(position)
                        ExternalServicesBinding
                            .inflate(
                                LayoutInflater.from(externalServicesView.context),
                                externalServicesView,
                            ).apply {
                                linkText.text = campaignText
                                linkText.setOnClickListener(
                                    ExternalServicesLinkClickListener(
                                        view = externalServicesView,
                                        campaignLink = campaignLink,
                                        trackingEvent = clickEvent,
                                        surveyId = surveyId,
                                    ),
                                )
                                // The view event is sent while the row is built, once for each
                                // valid row.
                                viewEvent?.let(externalServicesView.tracker::track)
                                (FeatureFlags.getValue(externalServicesView.dsaAdvDetailToggle) as DsaAdvDetailToggle.DsaAdvDetails).let { details ->
                                    if (details.enabled) {
                                        // The info button is shown and wired only when the
                                        // toggle's details say it is enabled.
                                        button.show(false)
                                        button.setOnClickListener(DsaInfoClickListener(externalServicesView, position))
                                    }
                                }
                                externalServicesView.addView(root)
                            }
                    }
                }
                // The container is shown after the loop even when every position failed
                // validation, which leaves it visible but empty.
                externalServicesView.show(false)
            }
        }

        return externalServicesView
    }
}
