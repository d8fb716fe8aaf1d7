/*
 * Turns a custom native ad into a Compose-backed view of campaign items fetched for the ad's
 * advertiser, and tells callers, per page, how many items to load and which custom format id
 * applies. renderCustomNativeAdv reads the advertiser from the ad and fetches items on the IO
 * dispatcher. It then switches to the main dispatcher to build a CustomNativeAdvView, bind the ad,
 * record an impression and host either a single card or a carousel. getItemCount and getLabel both
 * evaluate the toggle and pick the same page section. Item and info-icon clicks are routed back
 * through the native ad.
 */
package it.subito.adv.impl.banners.customnative

import app.ads.Destination
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import app.branotix.BranoTixItem
import it.subito.adv.impl.widget.BranoTixCarousel
import it.subito.adv.impl.widget.BranoTixStandardItem
import androidx.compose.ui.platform.ComposeView
import evdetec.CampaignFetcher
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.withContext
import app.sizing.Size2 as NativeSize
import ad.targeting.TargetingData
import adv.toggles.BranoTixConfig
import adv.toggles.BranoTixListingToggle

class BranoTixRenderer(
    private val coroutineContextProvider: DispatcherProvider,
    private val branoTixToggle: BranoTixListingToggle,
    private val branoTixRepository: CampaignFetcher
) : CustomNativeRenderer {

    override suspend fun renderCustomNativeAdv(
        context: Context,
        customFormatAd: NativeCustomFormatAd,
        targetingData: TargetingData,
        itemsToLoad: Int
    ): CustomNativeAdvView? {

        // With zero items requested nothing is fetched and the ad is left untouched.
        if (itemsToLoad == 0) return null

        val advertiserId = customFormatAd.getText("advertiser")?.toString()
        // A missing or blank advertiser, such as "  ", yields null before any fetch, so no view is
        // built and no impression is recorded.
        if (advertiserId == null || advertiserId.isBlank()) return null

        // A failing fetch throws out of this suspend function, because withContext rethrows, so no
        // view is built.
        val campaignItems = withContext(coroutineContextProvider.ioDispatcher) {
            val targetingAttributes = targetingData.targetingAttributes
            // Missing targeting attributes fall back to empty strings for both category and filter
            // text.
            val customS = targetingAttributes?.category ?: ""
            val customT = targetingAttributes?.filterCustomText ?: ""
            // The fetcher's result is untyped: its implementation returns the campaign's items.
            @Suppress("UNCHECKED_CAST")
            val results = branoTixRepository.fetchCampaign(advertiserId, customS, customT, itemsToLoad) as List<BranoTixItem>

            results
        }

        return withContext(coroutineContextProvider.mainDispatcher) {
            // An empty result returns null, so the impression is only recorded when there is
            // something to show.
            if (campaignItems.isNotEmpty()) {
                val carouselLabel =
                    customFormatAd.getImage("3011")?.drawable
                val advertiserLabel = customFormatAd.getText("advertiserLabel")?.toString()
                // bindAd runs before the impression so the view owns the ad and can destroy it
                // later in clear or on a rebind.
                val advView = CustomNativeAdvView(context).apply {
                    bindAd(customFormatAd)
                    customFormatAd.recordImpression()

                    val composeView = ComposeView(context)

                    // The branch follows the requested count, not the fetched size: with
                    // itemsToLoad 3 and one item returned, the carousel is still used.
                    if (itemsToLoad == 1) {
                        val campaignItem = campaignItems.first()
                        // Only listing pages carry a native size; detail and home pages fall back
                        // to SMALL.
                        val nativeSize = (targetingData.page as? Destination.Listing)?.nativeSize ?: NativeSize.SMALL
                        val advertiserLogo =
                            customFormatAd.getImage("advertiserLogo")?.drawable
                        composeView.setContent {
                            BranoTixSingleItemContent(
                                campaignItem = campaignItem,
                                adIcon = carouselLabel,
                                advertiserLabel = advertiserLabel,
                                advertiserLogo = advertiserLogo,
                                size = nativeSize,
                                nativeAd = customFormatAd
                            )
                        }
                    } else {
                        composeView.setContent {
                            BranoTixCarouselContent(
                                campaignItems = campaignItems,
                                adIcon = carouselLabel,
                                advertiserLabel = advertiserLabel,
                                nativeAd = customFormatAd
                            )
                        }
                    }

                    // The compose view is the only child added here; its content is composed once
                    // it is attached.
                    addView(composeView)
                }


                return@withContext advView

            } else {
                return@withContext null
            }
        }
    }

    /**
     * Unlike getLabel, this ignores the section's enabled flag: a disabled section with itemsCount
     * 2 still returns 2.
     */
    override fun getItemCount(targetingData: TargetingData): Int {
        val branoTixConfig =
            branoTixToggle.evaluate()
        val page = targetingData.page
        // Each destination maps to its own config section, the same mapping getLabel uses.
        val result = when (page) {
            Destination.AdDetail -> {
                branoTixConfig.adDetailCustomNative
            }

            Destination.Home -> {
                branoTixConfig.homeCustomNative
            }

            is Destination.Listing -> {
                branoTixConfig.listingCustomNative
            }
        }
        return result.itemsCount

    }

    // Custom format id configured for the page, or empty when disabled there.
    override fun getLabel(targetingData: TargetingData): String {
        val branoTixConfig = branoTixToggle.evaluate()
        val page = targetingData.page
        return when (page) {
            Destination.AdDetail -> {
                // Each branch checks its own section's enabled flag before exposing that section's
                // format id.
                if (branoTixConfig.adDetailCustomNative.enabled) branoTixConfig.adDetailCustomNative.customFormatId else ""
            }

            Destination.Home -> {
                if (branoTixConfig.homeCustomNative.enabled) branoTixConfig.homeCustomNative.customFormatId else ""
            }

            is Destination.Listing -> {
                if (branoTixConfig.listingCustomNative.enabled) branoTixConfig.listingCustomNative.customFormatId else ""
            }
        }
    }
}

/**
 * One retail media item (the Kotlin form of the restart lambda `BranoTixSingleItemContent.java`): the
 * card opens the item's URL through the ad's click, the info icon is the AdChoices asset "3011".
 */
@Composable
private fun BranoTixSingleItemContent(
    campaignItem: BranoTixItem,
    adIcon: Drawable?,
    advertiserLabel: String?,
    advertiserLogo: Drawable?,
    size: NativeSize,
    nativeAd: NativeCustomFormatAd,
) {
    // The card click passes this item's URL to the ad's performClick; the info icon runs the ad's
    // click action instead.
    BranoTixStandardItem(
        item = campaignItem,
        sponsorIcon = advertiserLogo,
        sponsorName = advertiserLabel,
        adChoiceIcon = adIcon,
        size = size,
        onClick = { nativeAd.performClick(campaignItem.url) },
        onInfoClick = { NativeAdClickAction(nativeAd).invoke() },
    )
}

/** The carousel of retail media items (the Kotlin form of the restart lambda `BranoTixCarouselContent.java`). */
@Composable
private fun BranoTixCarouselContent(
    campaignItems: List<BranoTixItem>,
    adIcon: Drawable?,
    advertiserLabel: String?,
    nativeAd: NativeCustomFormatAd,
) {
    // The advertiser label is shown as a branded title; each item click forwards that item's URL
    // to the ad.
    BranoTixCarousel(
        items = campaignItems,
        icon = adIcon,
        title = advertiserLabel,
        isBrandedTitle = true,
        onClickAdChoices = { NativeAdClickAction(nativeAd).invoke() },
        onItemClick = { nativeAd.performClick(it.url) },
    )
}
