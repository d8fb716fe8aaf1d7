/*
 * Loads an ad-slot configuration once from a bundled JSON asset, turns it into AdvSlot entries and
 * answers lookups by page placement and vertical. initLira has to run before getLira can return
 * anything. Until then, or when the toggle is disabled or the read yields a Left, lookups return
 * null. The cached LiraConfiguration is the only state. fetchListings checks the toggle, then
 * reads and parses the file on the IO dispatcher. slotsOf flattens pages into slots, drops
 * incomplete entries and orders each slot's provider configurations by their sequence.
 */
package it.subito.adv.impl.lira.network

import app.ads.banner.PagePlacement
import app.core.Either
import feature.toggles.FeatureFlags
import it.subito.adv.impl.lira.AdConfiguration
import it.subito.adv.impl.lira.AdvSlot
import it.subito.adv.impl.lira.GamBidder
import it.subito.adv.impl.lira.GamBiddingSystem
import it.subito.adv.impl.lira.GamRefreshConfiguration
import it.subito.adv.impl.lira.LiraConfiguration
import it.subito.adv.impl.lira.ListingItemType
import it.subito.thread.api.DispatcherProvider
import it.subito.vertical.api.Vertical
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import app.config3.toSlotName
import adv.toggles.LiraToggle

internal class LiraAdvRepository(
    private val json: Json,
    private val contextProvider: DispatcherProvider,
    private val advLiraConfigurationToggle: LiraToggle,
) : LiraRepository {

    /**
     * Cached mapped configuration. It stays null when the toggle is off or the read fails, so a
     * later initLira call tries the fetch again.
     */
    private var listings: LiraConfiguration? = null

    override fun getLira(
        advPlacement: PagePlacement,
        vertical: Vertical,
    ): AdvSlot? = listings?.slotList
        ?.firstOrNull {
            // Only the first slot matching both the placement's slot name and the vertical is
            // returned. Later duplicates with the same pair are never reached.
            it.containerId == advPlacement.toSlotName() && it.vertical == vertical
        }

    override suspend fun initLira() {
        if (listings == null) {
            // getOrNull drops the Left reason, such as FeatureDisabled, so callers only see
            // whether a configuration is present.
            listings = fetchListings("assets/lira_listing.json").getOrNull()
        }
    }

    private suspend fun fetchListings(
        mockJsonPath: String? = null,
    ): Either<NetworkConfigResult, LiraConfiguration> {
        // The toggle is read on every fetch, and a disabled toggle short-circuits before any file
        // access.
        val config = FeatureFlags.value(advLiraConfigurationToggle)

        if (!config.enabled) {
            return Either.Left(NetworkConfigResult.FeatureDisabled.INSTANCE)
        }

        // Reading and parsing the asset runs on the IO dispatcher so the caller's dispatcher is
        // not blocked by file access.
        val response = withContext(contextProvider.ioDispatcher) {
            ReadAndParseAction(
                json = json,
                fileName = mockJsonPath.orEmpty()
            ).read()
        }

        // Only a successful read is mapped into slots. A Left is passed through unchanged with its
        // original reason.
        val configuration: Either<NetworkConfigResult, LiraConfiguration> = when (response) {
            is Either.Right -> Either.Right(
                LiraConfiguration(
                    slotList = response.value.slotsOf(),
                )
            )

            is Either.Left -> response
        }

        return when (configuration) {
            is Either.Right -> Either.Right(configuration.value)
            is Either.Left -> Either.Left(configuration.value)
        }
    }

    /**
     * A response with null pages yields an empty list rather than null.
     */
    private fun LiraResponse.slotsOf(): List<AdvSlot> {
        return pages?.flatMap { page ->
            page.slots
                .mapNotNull { slot ->
                    if (slot.containerId == null || slot.configurations == null) {
                        null
                    } else {
                        val configurations = slot.configurations

                        val gamConfigs = configurations.gamSlotConfigurations
                            .mapNotNull {
                                // GAM entries without a unitId are skipped. Each kept entry is
                                // paired with its sequence so it can be ordered later with the
                                // other providers.
                                if (it.unitId == null) {
                                    null
                                } else {
                                    // A missing refresh block means refresh disabled with a null
                                    // interval. Sizes that parseAdSize rejects are dropped, and a
                                    // native template is set only for the "listing_item" style.
                                    AdConfiguration.GamConfiguration(
                                        unitId = it.unitId,
                                        refresh = GamRefreshConfiguration(
                                            enabled = it.refresh?.enabled ?: false,
                                            interval = it.refresh?.interval
                                        ),
                                        sizes = it.sizes.mapNotNull { size -> parseAdSize(size) },
                                        templateNative = it.slotTemplateNative?.let { template ->
                                            if (template.style == "listing_item") ListingItemType.ListingItem.INSTANCE else null
                                        },
                                        customNative = it.slotCustomNative?.toBranoTixPlacement(),
                                        biddingSystems = it.biddingSystems.map { bidder ->
                                            GamBiddingSystem(
                                                name = bidder.name,
                                                size = bidder.size,
                                                bidders = bidder.bidders.mapTo(ArrayList()) { bidder ->
                                                    GamBidder(
                                                        name = bidder.name,
                                                        params = bidder.params,
                                                    )
                                                }
                                            )
                                        }
                                    ) to it.sequence
                                }
                            }

                        val openWrapConfigs = configurations.openWrapSlotConfigurations
                            .mapNotNull {
                                // OpenWrap entries follow the same unitId rule as GAM but carry no
                                // refresh or bidding data.
                                if (it.unitId == null) {
                                    null
                                } else {
                                    AdConfiguration.OpenWrapConfiguration(
                                        unitId = it.unitId,
                                        sizes = it.sizes.mapNotNull { size -> parseAdSize(size) },
                                        templateNative = it.slotTemplateNative?.let { template ->
                                            if (template.style == "listing_item") ListingItemType.ListingItem.INSTANCE else null
                                        },
                                        customNative = it.slotCustomNative?.toBranoTixPlacement(),
                                    ) to it.sequence
                                }
                            }

                        val adSenseConfigs = configurations.adSenseSlotConfigurations
                            .mapNotNull {
                                // An AdSense entry is kept only when numberOfAds, styleId and
                                // channelId are all present.
                                if (it.numberOfAds == null
                                    || it.styleId == null
                                    || it.channelId == null
                                ) {
                                    null
                                } else {
                                    AdConfiguration.AdSenseConfiguration(
                                        numberOfAds = it.numberOfAds,
                                        styleId = it.styleId,
                                        channelId = it.channelId,
                                    ) to it.sequence
                                }
                            }

                        // All three provider lists are merged and ordered by sequence. sortedBy is
                        // stable, so entries with equal sequence keep GAM, then OpenWrap, then
                        // AdSense order. For example, GAM with sequence 2 and AdSense with
                        // sequence 1 yields AdSense first.
                        val fullConfig = (gamConfigs + openWrapConfigs + adSenseConfigs)
                            .sortedBy { it.second }
                            .mapTo(ArrayList()) { it.first }

                        // A slot whose providers were all filtered out is dropped instead of being
                        // emitted with an empty list.
                        if (fullConfig.isEmpty()) {
                            null
                        } else {
                            // Matching on the page vertical ignores case. "motors" maps to
                            // Automotive, and a null or unrecognised value falls back to
                            // Vertical.Subito. experimentKeyword comes from the page variant.
                            AdvSlot(
                                containerId = slot.containerId,
                                vertical = when (page.vertical?.lowercase()) {
                                    "realestate" -> Vertical.RealEstate
                                    "market" -> Vertical.Market
                                    "motors" -> Vertical.Automotive
                                    "jobs" -> Vertical.Jobs
                                    else -> Vertical.Subito
                                },
                                providerConfigurations = fullConfig,
                                experimentKeyword = page.variant
                            )
                        }
                    }
                }
        }.orEmpty()
    }
}
