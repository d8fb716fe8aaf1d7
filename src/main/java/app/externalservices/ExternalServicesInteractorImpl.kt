/*
 * Decides which campaign positions an ad detail page shows as links, and whether a campaign's
 * label and URL are usable.
 */
package app.externalservices

import adv.toggles.HebeV2Toggle
import ads2.Ad
import ads2.ListingAd
import androidx.core.util.PatternsCompat
import app.externalservices.api.ExternalServicesInteractor
import app.branotix.TouchPoint
import evdetec.CampaignLayoutBuilder
import feature.toggles.FeatureFlags
import it.subito.campaigns.api.models.Layout

internal class ExternalServicesInteractorImpl(
    private val hebeEnabled: HebeV2Toggle,
    private val campaignsProvider: CampaignLayoutBuilder,
) : ExternalServicesInteractor {
    override fun getCampaignIds(ad: Ad): List<Int> {
        // Non-listing ads, or a false flag value, yield an empty list, so callers show no
        // campaigns.
        if (ad !is ListingAd || !(FeatureFlags.getValue(hebeEnabled) as Boolean)) return emptyList()
        return campaignsProvider.buildLayoutItems(
            ad,
            TouchPoint.Page.AD_DETAIL,
            Layout.Type.LINK,
        )
    }

    /**
     * Both parts must hold: a whitespace-only label fails whatever the URL, and the whole URL must
     * match the web URL pattern, not just part of it.
     */
    override fun isValidLink(
        linkText: String,
        url: String,
    ): Boolean =
        linkText.isNotBlank() && PatternsCompat.WEB_URL.matcher(url).matches()
}
