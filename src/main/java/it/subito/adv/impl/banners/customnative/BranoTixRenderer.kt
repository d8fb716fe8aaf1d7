package it.subito.adv.impl.banners.customnative

import app.ads.Destination
import android.content.Context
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

        // A zero request returns before the ad is read or any fetch is made.
        if (itemsToLoad == 0) return null

        val advertiserId = customFormatAd.getText("advertiser")?.toString()
        // A missing or blank advertiser id skips the fetch.
        if (advertiserId == null || advertiserId.isBlank()) return null

        // The campaign fetch runs on the IO dispatcher. View building switches back to the main
        // dispatcher, because Android views must be created on the UI thread.
        val campaignItems = withContext(coroutineContextProvider.ioDispatcher) {
            val targetingAttributes = targetingData.targetingAttributes
            // Absent targeting attributes are sent as empty strings, not null.
            val customS = targetingAttributes?.primaryTargeting ?: ""
            val customT = targetingAttributes?.secondaryTargeting ?: ""
            val results = branoTixRepository.fetchCampaign(
                advertiserId = advertiserId,
                customS = customS,
                customT = customT,
                adCount = itemsToLoad
            )

            results
        }

        return withContext(coroutineContextProvider.mainDispatcher) {
            // With no campaigns, null is returned. The ad is then never bound and no impression is
            // recorded.
            if (campaignItems.isNotEmpty()) {
                val carouselLabel =
                    customFormatAd.getImage("3011")?.drawable
                val advertiserLabel = customFormatAd.getText("advertiserLabel")?.toString()
                val advView = CustomNativeAdvView(context).apply {
                    bindAd(customFormatAd)
                    customFormatAd.recordImpression()

                    val composeView = ComposeView(context)

                    // This branches on the requested count, not the returned one. For example, a
                    // request of 3 that returns 1 item still renders the carousel.
                    if (itemsToLoad == 1) {
                        val campaignItem = campaignItems.first()
                        // Pages other than a listing fall back to NativeSize.SMALL.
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

                    addView(composeView)
                }


                return@withContext advView

            } else {
                return@withContext null
            }
        }
    }

    override fun getItemCount(targetingData: TargetingData): Int {
        val branoTixConfig =
            toggleValue(branoTixToggle) as BranoTixConfig
        val page = targetingData.page
        // This when has no else, so each new Destination needs its own branch here and in
        // getLabel.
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
        // The count is returned even when the page's config is disabled. Only getLabel checks
        // enabled.
        return result.itemsCount

    }

    // Custom format id configured for the page, or empty when disabled there.
    override fun getLabel(targetingData: TargetingData): String {
        val branoTixConfig = toggleValue(branoTixToggle) as BranoTixConfig
        val page = targetingData.page
        val result = when (page) {
            Destination.AdDetail -> {
                if (branoTixConfig.adDetailCustomNative.enabled) branoTixConfig.adDetailCustomNative.customFormatId else ""
            }

            Destination.Home -> {
                if (branoTixConfig.homeCustomNative.enabled) branoTixConfig.homeCustomNative.customFormatId else ""
            }

            is Destination.Listing -> {
                if (branoTixConfig.listingCustomNative.enabled) branoTixConfig.listingCustomNative.customFormatId else ""
            }
        }
        return result
    }
}
