/*
 * A predicate object that returns true only for OpeningDayView instances, including subclasses.
 */
package it.subito.addetail.impl.ui.blocks.advertiser.bottom.promvi

import it.subito.addetail.impl.ui.blocks.advertiser.bottom.OpeningDayView

internal object IsOpeningDayView : (Any?) -> Boolean {
    override fun invoke(view: Any?) = view is OpeningDayView
}
