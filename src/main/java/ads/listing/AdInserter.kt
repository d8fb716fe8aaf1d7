/*
 * Places banner placeholders into a listing as it is scored, one banner slot every so many
 * countable items, and keeps its position across calls so that later pages continue the same
 * spacing. Banners come from a queue that is refilled in a fixed order whenever it runs dry, each
 * entry paired with the value its toggle had at refill time. Disabled entries still use up their
 * slot. The frequency toggle decides the gap after each slot, and gallery and geo-boost items are
 * not counted toward it.
 */
package ads.listing

import app.ads.banner.PagePlacement.ListingAboveTheFold
import app.ads.banner.PagePlacement.ListingBottom
import app.ads.banner.PagePlacement.ListingBottom2
import app.ads.banner.PagePlacement.ListingMiddle
import app.ads.banner.PagePlacement.ListingNative
import app.ads.banner.PagePlacement.ListingPageEnd
import app.ads.banner.PagePlacement.ListingTop
import app.feed.item.BannerItem
import app.feed.item.GalleryAdItem
import app.feed.item.GeoBoostAdItem
import app.feed.item.ListItem2
import adv.toggles.ListingAboveTheFoldAdvToggle
import adv.toggles.ListingAdvFrequencyToggle
import adv.toggles.ListingBottom2BannerAdvToggle
import adv.toggles.ListingBottomBannerAdvToggle
import adv.toggles.ListingMiddleBannerAdvToggle
import adv.toggles.ListingSearchBannerAdvToggle
import adv.toggles.ListingTopBannerAdvToggle
import adv.toggles.NativeAdInListingToggle
import adv.toggles.ReplaceAdsenseToggle
import scoring.Scorer

/**
 * Inserts the remote banner placeholders according to remote flags.
 *
 * When [score] is called with `resetState = true`, the insertion state is reset and the
 * above-the-fold banner is queued before the others.
 */
class AdInserter(
    private val listingAboveTheFoldAdvEnabled: ListingAboveTheFoldAdvToggle,
    private val topBannerAdvEnabled: ListingTopBannerAdvToggle,
    private val middleBannerAdvEnabled: ListingMiddleBannerAdvToggle,
    private val bottomBannerAdvEnabled: ListingBottomBannerAdvToggle,
    private val bottom2BannerAdvEnabled: ListingBottom2BannerAdvToggle,
    private val pageEndBannerAdvEnabled: ListingSearchBannerAdvToggle,
    private val nativeAdvEnabled: NativeAdInListingToggle,
    private val listingAdvFrequencyToggle: ListingAdvFrequencyToggle,
    private val replaceAdSenseAdvToggle: ReplaceAdsenseToggle,
) : Scorer {

    /**
     * Countable items left before the next slot; zero means a slot is due before the next item
     * visited.
     */
    private var adCountdown = 0
    /**
     * Banners waiting for a slot, each paired with whether it may actually be inserted.
     */
    private val pendingEntries = ArrayDeque<Pair<BannerItem, Boolean>>()

    /**
     * Returns how many banners were added to ads in this call only.
     */
    override fun score(ads: MutableList<ListItem2>, resetState: Boolean): Int {
        var insertedBanners = 0

        // Starting fresh puts a slot before the first item and discards banners left over from
        // earlier calls.
        if (resetState) {
            adCountdown = 0
            pendingEntries.clear()
        }

        // ListIterator.add inserts before the element that next() would return and moves past the
        // inserted banner, so the loop never visits its own banners.
        ads.listIterator(0).run {
            while (hasNext()) {
                // A slot is only opened while items remain, so no banner is ever appended after
                // the last item.
                if (adCountdown == 0) {
                    if (pendingEntries.isEmpty()) {
                        // The above-the-fold banner is queued on every refill made during a call
                        // with resetState true, and never on other refills.
                        if (resetState) {
                            pendingEntries.addLast(
                                BannerItem(ListingAboveTheFold) to listingAboveTheFoldAdvEnabled.evaluate(),
                            )
                        }
                        pendingEntries.addLast(
                            BannerItem(ListingNative) to nativeAdvEnabled.evaluate(),
                        )
                        pendingEntries.addLast(BannerItem(ListingTop) to topBannerAdvEnabled.evaluate())
                        // The replace-AdSense toggle moves ListingBottom2 from before
                        // ListingMiddle to after ListingBottom.
                        if (!replaceAdSenseAdvToggle.evaluate()) {
                            pendingEntries.addLast(
                                BannerItem(ListingBottom2) to bottom2BannerAdvEnabled.evaluate(),
                            )
                        }

                        pendingEntries.addLast(
                            BannerItem(ListingMiddle) to middleBannerAdvEnabled.evaluate(),
                        )
                        pendingEntries.addLast(
                            BannerItem(ListingBottom) to bottomBannerAdvEnabled.evaluate(),
                        )
                        if (replaceAdSenseAdvToggle.evaluate()) {
                            pendingEntries.addLast(
                                BannerItem(ListingBottom2) to bottom2BannerAdvEnabled.evaluate(),
                            )
                        }
                        pendingEntries.addLast(
                            BannerItem(ListingPageEnd) to pageEndBannerAdvEnabled.evaluate(),
                        )
                    }

                    // A disabled banner is dropped here without insertion, yet the countdown below
                    // still restarts, leaving its slot empty.
                    val (banner, shouldBeInserted) = pendingEntries.removeFirst()
                    if (shouldBeInserted) {
                        add(banner)
                        insertedBanners += 1
                    }

                    // Example with an interval of 3 and items a to g: a banner goes before a, then
                    // before d, then before g.
                    adCountdown = listingAdvFrequencyToggle.evaluate().interval
                }
                val item = next()
                // Gallery and geo-boost items do not count toward the gap, so several of them in a
                // row do not bring the next banner closer.
                if (item !is GalleryAdItem && item !is GeoBoostAdItem) adCountdown--
            }
        }

        return insertedBanners
    }
}
