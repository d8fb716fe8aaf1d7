package adbuilder

import ads2.Ad
import ads2.ListingAd
import app.detail.DetailItemBase
import app.spacing.SpacingSize

/** The builder of an ad detail's block list: the block rules append blocks and spacing in order. */
open class BlockBuilder(ad: Ad) : AdBuilder<Ad>(ad) {
    fun build(): ArrayList<DetailItemBase> = items
}

/** A group's builder as the groups that add to the builder they are given name it. */
typealias AdBlockScope = BlockBuilder

class ListingAdBuilder(ad: ListingAd) : AdBuilder<ListingAd>(ad)

/** Builds the private seller's advertising blocks. */
class PrivateAdBuilder(ad: Ad) : AdBuilder<Ad>(ad)

/** Builds the pro seller's advertising blocks. */
class ProAdBuilder(ad: Ad) : AdBuilder<Ad>(ad)

typealias ProBlockBuilder = ProAdBuilder

// The block rules call the builder's functions with the builder first.
fun addComponent(builder: AdBuilder<*>, isVisible: Boolean, init: (BlockReceiver) -> Any?) =
    builder.addComponent(isVisible, init)

fun addGroup(builder: AdBuilder<*>, isVisible: Boolean, init: (BlockBuilder) -> Any?) = builder.addGroup(isVisible, init)

/** Runs init on the builder itself, so its blocks join the list in place. */
fun addPhysicalGroup(builder: BlockBuilder, init: (AdBlockScope) -> Any?) {
    init(builder)
}

fun setMediumSize(builder: AdBuilder<*>) = builder.setMediumSize()

fun setMediumSizeDisabled(builder: AdBuilder<*>) = builder.setMediumSizeDisabled()

fun setSize(builder: AdBuilder<*>, size: SpacingSize) = builder.setSize(size)

fun setSizeOptional(builder: AdBuilder<*>, size: SpacingSize) = builder.setSizeOptional(size = size)
