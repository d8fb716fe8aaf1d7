package it.subito.adv.impl.lira.network

import adv.toggles.LiraToggle
import app.ads.banner.AdSize2
import app.ads.banner.PagePlacement
import feature.toggles.NoOpToggleProvider
import it.subito.adv.impl.lira.AdConfiguration
import it.subito.adv.impl.lira.BranoTix
import it.subito.adv.impl.lira.GamRefreshConfiguration
import it.subito.adv.impl.lira.ListingItemType
import it.subito.thread.impl.DefaultDispatcherProvider
import it.subito.vertical.api.Vertical
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.server.remoteConfig

/**
 * The ad slots' Lira configuration: each slot's provider entries merged in their sequence order,
 * incomplete entries and slots left out, the page's vertical read by name; nothing while the toggle is off.
 */
class LiraAdvRepositoryTest {

    private fun repository(enabled: Boolean) = LiraAdvRepository(
        Json { ignoreUnknownKeys = true },
        DefaultDispatcherProvider(),
        LiraToggle(NoOpToggleProvider, remoteConfig("""{"enabled":$enabled}""")),
    )

    @Test
    fun slotsMergeTheirProvidersInSequenceOrder() = runBlocking {
        val lira = repository(enabled = true).apply { initLira() }

        val top = lira.getLira(PagePlacement.ListingTop, Vertical.Automotive)!!
        assertEquals("B", top.experimentKeyword)
        val (openWrap, adSense, gam) = top.providerConfigurations
        openWrap as AdConfiguration.OpenWrapConfiguration
        assertEquals("/ow/top", openWrap.unitId)
        assertEquals(ListingItemType.ListingItem.INSTANCE, openWrap.templateNative)
        assertEquals(BranoTix.BranoTixCarousel("77"), openWrap.customNative)
        assertEquals(AdConfiguration.AdSenseConfiguration(2, "s", "c"), adSense)
        gam as AdConfiguration.GamConfiguration
        assertEquals(3, top.providerConfigurations.size)
        assertEquals("/gam/top", gam.unitId)
        assertEquals(GamRefreshConfiguration(true, 30), gam.refresh)
        assertEquals(listOf(AdSize2.BannerSize.INSTANCE, AdSize2.CustomSize(728, 90)), gam.sizes)
        val bidding = gam.biddingSystems.single()
        assertEquals("criteo" to "320x50", bidding.name to bidding.size)
        assertEquals("c", bidding.bidders.single().name)

        // a slot whose only entry is incomplete is left out; an unknown vertical is the generic one
        assertNull(lira.getLira(PagePlacement.ListingMiddle, Vertical.Automotive))
        assertEquals("/ow/mid", (lira.getLira(PagePlacement.ListingMiddle, Vertical.Subito)!!
            .providerConfigurations.single() as AdConfiguration.OpenWrapConfiguration).unitId)

        assertNull(repository(enabled = false).apply { initLira() }.getLira(PagePlacement.ListingTop, Vertical.Automotive))
    }
}
