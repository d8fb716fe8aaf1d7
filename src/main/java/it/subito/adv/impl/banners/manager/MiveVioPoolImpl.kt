/*
 * Keeps a pool of banner views keyed by integer id for the current Activity. loadAds records the
 * placement and targeting for each key, then loadBannerItems builds the items. It creates a view
 * through the Lira factory when ItemProvider returns a request, otherwise through the selected
 * vendor. It then launches loading on the application scope and destroys the least recently used
 * active items above maxVisibleBanners. getAdView returns the stored banner and triggers loading
 * again whenever that banner is not Loaded. Nothing is created until initialize supplies an
 * Activity.
 */
package it.subito.adv.impl.banners.manager

import android.app.Activity
import android.content.Context
import ads.source.AdView
import ads.source.AdViewManager
import ads.source.PageSource
import mivevio.MiveVioDataSource
import app.ads.banner.PagePlacement
import app.ads2.BannerFactory
import app.injection.CurrentTimeProvider
import ads.vendor.AdVendorSelector
import banner.ItemProvider
import it.subito.adv.impl.lira.LiraRequestFactory
import it.subito.thread.api.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class MiveVioPoolImpl(
    private val bannerDataProvider: MiveVioDataSource,
    private val bannerProvider: BannerFactory,
    private val advStackProvider: AdVendorSelector,
    private val miveVioConfigProvider: ItemProvider,
    private val advLiraBannerProvider: LiraRequestFactory,
    coroutineContextProvider: DispatcherProvider,
    private val timeMillisProvider: CurrentTimeProvider,
) : AdViewManager {

    /**
     * This is null before initialize and after destroy, and while it is null loadBannerItems
     * returns without doing anything.
     */
    private var currentActivity: Activity? = null
    /**
     * Stays 10 until initialize replaces it.
     */
    private var maxVisibleBanners: Int = 10
    private val bannerItems: MutableMap<Int, BannerItem> = mutableMapOf()
    /**
     * This survives clear, so later calls can rebuild destroyed items. Each loadAds call replaces
     * the entry per key, and all keys in one call share its targetingSource.
     */
    private val targetedPlacements: MutableMap<Int, TargetedPlacement> = mutableMapOf()

    private val scope = CoroutineScope(coroutineContextProvider.getApplicationScope())

    private data class TargetedPlacement(
        val placement: PagePlacement,
        val targetingSource: PageSource,
    )

    override fun initialize(context: Context, maxVisibleBanners: Int) {
        // Banners are created with an Activity, so other contexts are rejected.
        if (context !is Activity) throw IllegalArgumentException("Context must be an Activity Context.")
        this.currentActivity = context
        this.maxVisibleBanners = maxVisibleBanners
    }

    override fun getAdView(id: Int): AdView? {
        // Ids never passed to loadAds have no item, so they return null without triggering any
        // load.
        val item = bannerItems[id] ?: return null

        if (item.state !is BannerItemState.Loaded) {
            // A Destroyed item goes back to Empty so the first pass of loadBannerItems marks it
            // ReadyToCreate again.
            if (item.state is BannerItemState.Destroyed) {
                item.reset()
            }
            loadBannerItems()
        }

        // Refreshing the timestamp moves this item to the back of the eviction order. The result
        // can be null, or a banner that is still loading.
        return item.touchAndGetBanner()
    }

    private fun loadBannerItems() {
        val activity = currentActivity ?: return

        // Only missing or Empty items pick up targeting. Items in other states keep their earlier
        // placement.
        targetedPlacements.forEach { (key, targeting) ->
            val existingItem = bannerItems[key]

            if (existingItem == null) {
                val item = BannerItem(timeMillisProvider)
                item.markReadyToCreate(targeting.placement, targeting.targetingSource)
                bannerItems[key] = item
            } else if (existingItem.state == BannerItemState.Empty) {
                existingItem.markReadyToCreate(targeting.placement, targeting.targetingSource)
            }
        }

        // If a factory returns null, the item stays ReadyToCreate and is retried on the next call.
        targetedPlacements.keys.mapNotNull { bannerItems[it] }
            .filter { it.state is BannerItemState.ReadyToCreate }
            .forEach { item ->
                val state = item.state as BannerItemState.ReadyToCreate
                val bannerData = bannerDataProvider.create(state.placement, state.targetingSource)

                // Prima vediamo se c'e un LIRA da creare, in tal caso interrompiamo quel giro
                val replicaRequest = miveVioConfigProvider.getItems(bannerData)
                // Once a request exists the vendor path is skipped for this item, even when the
                // Lira banner comes back null.
                if (replicaRequest != null) {
                    val liraBanner = advLiraBannerProvider.createLiraRequest(
                        activity,
                        replicaRequest
                    )
                    if (liraBanner != null) {
                        item.setCreated(liraBanner)
                    }
                    return@forEach
                }

                // Altrimenti creiamo il banner con lo stack adv selezionato
                val vendor = advStackProvider.select(bannerData.page, bannerData.vertical, bannerData.placement)
                val banner = bannerProvider.createBanner(activity, bannerData, vendor)

                if (banner != null) {
                    item.setCreated(banner)
                }
            }

        // The Created items are loaded one after another in a single coroutine, and each load
        // suspends until loadAd2 returns.
        targetedPlacements.keys.mapNotNull { bannerItems[it] }
            .filter { it.state is BannerItemState.Created }
            .apply {
                if (isNotEmpty()) {
                    scope.launch {
                        forEach { it.load() }
                    }
                }
            }

        // Oltre il limite distruggiamo i banner usati meno di recente
        val activeItems = bannerItems.values.filter { it.isActive() }
        // For example, with a limit of 10 and 13 active items, the 3 with the oldest timestamps
        // are destroyed.
        if (activeItems.size > maxVisibleBanners) {
            activeItems.sortedBy { it.timestamp }
                .take(activeItems.size - maxVisibleBanners)
                .forEach { it.destroy() }
        }
    }

    override fun loadAds(placementsMapping: Map<Int, PagePlacement>, targetingSource: PageSource) {
        placementsMapping.forEach { (key, placement) ->
            targetedPlacements[key] = TargetedPlacement(
                placement = placement,
                targetingSource = targetingSource,
            )
        }
        loadBannerItems()
    }

    override fun clear() {
        // Only the views are destroyed. Items and targeting remain, so getAdView can reset and
        // recreate them.
        bannerItems.values.forEach(BannerItem::destroy)
    }

    override fun destroy() {
        // Cancelling first stops loads that are still pending before the items are torn down.
        scope.cancel()
        clear()
        targetedPlacements.clear()
        bannerItems.clear()
        currentActivity = null
    }

    override fun toString() = buildString {
        append("[")

        bannerItems.forEach { item ->
            append("key ${item.key} is in state ${item.value.state::class.simpleName},")
        }

        append("]")
    }
}
