/*
 * Extension builders that append detail items to an AdBuilder. Groups and listing-only sections
 * build into a fresh child builder, whose items are then copied in order. The size helpers add a
 * single divider component through addComponent. A group or component that is not visible adds
 * nothing, and its init lambda never runs.
 */
package adbuilder

import ads2.Ad
import ads2.ListingAd
import app.detail.DividersBlock
import app.detail.DividerSpacingBlock
import app.spacing.SpacingSize

fun AdBuilder<*>.addGroup(
    isVisible: Boolean,
    init: (BlockBuilder) -> Any?,
) {
    if (!isVisible) return
    val blockBuilder = BlockBuilder(ad)
    init(blockBuilder)
    items.addAll(blockBuilder.items)
}

fun AdBuilder<*>.setMediumSizeDisabled() {
    setSize(SpacingSize.MEDIUM)
}

fun AdBuilder<*>.setMediumSize() {
    setSizeOptional(size = SpacingSize.MEDIUM)
}

// Adds the items built by init only when the ad is a listing ad accepted by whenever.
fun BlockBuilder.forListingAd(
    whenever: (ListingAd) -> Boolean = { true },
    init: ListingAdBuilder.() -> Unit,
) {
    // Copying ad into a local keeps the smart cast to ListingAd valid for both the whenever check
    // and the ListingAdBuilder constructor.
    val currentAd = ad
    if (currentAd is ListingAd && whenever(currentAd)) {
        val listingAdBuilder = ListingAdBuilder(currentAd)
        listingAdBuilder.init()
        items.addAll(listingAdBuilder.items)
    }
}

fun AdBuilder<*>.setSize(size: SpacingSize) {
    addComponent(true) { DividersBlock(size) }
}

fun AdBuilder<*>.setSizeOptional(
    isVisible: Boolean = true,
    size: SpacingSize = SpacingSize.MEDIUM,
) {
    addComponent(isVisible) { DividerSpacingBlock(size) }
}
