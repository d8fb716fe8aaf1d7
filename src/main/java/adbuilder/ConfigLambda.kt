package adbuilder

import ads2.Ad
import app.detail.DetailItemBase

fun <A : Ad> AdBuilder<A>.addComponent(
		isVisible: Boolean,
		init: BlockReceiver.() -> DetailItemBase
) {
	// Hidden components return before init, so the lambda never runs.
	if (!isVisible) return
	val blockReceiver = BlockReceiver()
	items.add(blockReceiver.init())
}
