/*
 * Appends init's result to items when visible; the result must be a DetailItemBase.
 */
package adbuilder

import app.detail.DetailItemBase

fun AdBuilder<*>.addComponent(
		isVisible: Boolean,
		init: (BlockReceiver) -> Any?
) {
	if (!isVisible) return
	val blockReceiver = BlockReceiver()
	items.add(init(blockReceiver) as DetailItemBase)
}
