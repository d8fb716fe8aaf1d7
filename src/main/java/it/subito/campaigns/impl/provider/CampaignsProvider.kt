/*
 * Loads the campaign list from SharedPreferences once, on first use, and answers every query from
 * that cached list. filterCampaigns picks the campaigns that suit a listing ad, page, layout type
 * and optional position. The per-id getters and event builders look a campaign up by id and return
 * null, or an empty string, when none matches. Later preference changes are not seen by an
 * instance once its list has been read.
 */
package it.subito.campaigns.impl.provider

import ads2.Category2
import ads2.ListingAd
import ads2.UrnUtils
import android.content.SharedPreferences
import app.campaigns.mapping.AdDetailCampaignPulseEvent
import app.logging.Logs
import app.branotix.Campaign
import app.branotix.Metadata
import app.branotix.TouchPoint
import campaign.loadCampaigns
import campaign.matchesFilters
import campaign.resolveUrl
import evdetec.CampaignLayoutBuilder
import com.oblera.shared.events.schema.EventType
import it.subito.campaigns.api.models.Layout
import java.util.Date
import search3.ProvinceProvider
import search3.RegionHolder
import search3.TownHolder

class CampaignsProvider(
    private val sharedPreferences: SharedPreferences,
    private val versionName: String
) : CampaignLayoutBuilder {

    /**
     * Kotlin's default lazy is synchronized, so readCampaigns runs at most once per instance even
     * with concurrent callers.
     */
    private val campaigns = lazy { readCampaigns() }

    private fun readCampaigns(): List<Campaign> = try {
        sharedPreferences.loadCampaigns()
    } catch (ex: Throwable) {
        // Clears every key in this preferences file, not only the campaign entry; apply writes
        // asynchronously.
        sharedPreferences.edit().clear().apply()
        Logs.forest.d(ex)

        emptyList()
    }

    /**
     * Linear search returning the first campaign with this id, or null.
     */
    private fun findCampaign(id: Int): Campaign? = campaigns.value.firstOrNull { campaign -> campaign.id == id }

    private fun filterCampaigns(
        listingAd: ListingAd,
        page: TouchPoint.Page,
        type: Layout.Type,
        position: TouchPoint.Position?
    ): ArrayList<Campaign> {
        val verifiedAds = arrayListOf<Campaign>()
        campaigns.value.forEach {
            val settings = it.metadata
            // Taken per campaign, so the date checks for campaigns compared at slightly different
            // moments may use slightly different times.
            val now = Date()
            val startDate = it.startedAt
            val endDate = it.endedAt
            if (
                it.touchPoint.page == page &&
                (position == null || position == it.touchPoint.position) &&
                startDate != null &&
                startDate.before(now) &&
                endDate?.after(now) ?: true &&
                (settings.categories.contains(Category2.TUTTE_LE_CATEGORIE) || settings.categories.contains(listingAd.category)) &&
                (
                    settings.townsIds.isEmpty() || settings.townsIds.contains(
                        (listingAd.location as? TownHolder)?.town?.id
                    )
                    ) &&
                (
                    settings.citiesIds.isEmpty() ||
                        settings.citiesIds.contains((listingAd.location as? ProvinceProvider)?.province?.id)
                    ) &&
                (
                    settings.regionsIds.isEmpty() ||
                        settings.regionsIds.contains((listingAd.location as? RegionHolder)?.region?.id)
                    ) &&
                (settings.adTypes.isEmpty() || settings.adTypes.contains(listingAd.adType)) &&
                (settings.advertiserIds.isEmpty() || settings.advertiserIds.contains(listingAd.userId)) &&
                !settings.disableAdvertiserIds.contains(listingAd.userId) &&
                it.layout.type == type &&
                (settings.keywords.isEmpty() || listingAd.webUrl?.let { url -> settings.keywords.any { keyword -> url.equals(keyword, ignoreCase = true) } } == true) &&
                settings.settings?.versionNameRegex.let { regex -> regex.isNullOrEmpty() || versionName.matches(regex.toRegex()) } &&
                it.matchesFilters(listingAd) &&
                (settings.properties.isEmpty() || settings.properties.contains(Metadata.Platform.ANDROID)) &&
                it.status == Campaign.Status.ACTIVATED
            ) {
                verifiedAds.add(it)
            }
        }

        // Matches keep the order of the stored list.
        return verifiedAds
    }

    override fun buildLayoutItems(listingAd: ListingAd, page: TouchPoint.Page, type: Layout.Type): ArrayList<Int> {
        // A null position admits campaigns at any position on the page.
        val verifiedAds = filterCampaigns(listingAd, page, type, null)

        return ArrayList(verifiedAds.map { it.id })
    }

    fun getCampaignHeadline(id: Int): String? {
        // Headline is the campaign info's advertiser field.
        return findCampaign(id)?.info?.advertiser
    }

    fun getCampaignDescription(id: Int): String? {
        // Description is the campaign info's agency field.
        return findCampaign(id)?.info?.agency
    }

    fun getFirstCampaign(listingAd: ListingAd, page: TouchPoint.Page, position: TouchPoint.Position): Campaign? {
        // Limited to the CARD_BLOCK layout; the first match in stored order wins.
        return filterCampaigns(listingAd, page, Layout.Type.CARD_BLOCK, position).firstOrNull()
    }

    fun getCampaignText(id: Int, listingAd: ListingAd): String? =
        findCampaign(id)?.let { it.resolveUrl(listingAd) }

    fun getLayoutStyle(id: Int): String? {
        return findCampaign(id)?.layout?.item?.action
    }

    /**
     * Ad and list ids both come from the listing ad's URN; buildViewEvent differs only in
     * eventType.
     */
    fun buildClickEvent(id: Int, listingAd: ListingAd): AdDetailCampaignPulseEvent? {
        return findCampaign(id)?.let {
            AdDetailCampaignPulseEvent(
                layoutType = it.layout.type,
                pulseId = it.pulseId,
                eventType = EventType.Click,
                adId = UrnUtils.getAdId(listingAd.urn),
                listId = UrnUtils.getListId(listingAd.urn),
                isModal = false
            )
        }
    }

    fun buildViewEvent(id: Int, listingAd: ListingAd): AdDetailCampaignPulseEvent? {
        return findCampaign(id)?.let {
            AdDetailCampaignPulseEvent(
                layoutType = it.layout.type,
                pulseId = it.pulseId,
                eventType = EventType.View,
                adId = UrnUtils.getAdId(listingAd.urn),
                listId = UrnUtils.getListId(listingAd.urn),
                isModal = false
            )
        }
    }

    /**
     * Returns an empty string both when no campaign has this id and when it has no Android survey
     * id.
     */
    fun getCampaignLink(id: Int): String = findCampaign(id)?.surveyIdAndroid ?: ""
}
