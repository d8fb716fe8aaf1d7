package cellviews

import android.view.View
import it.subito.common.ui.widget.CactusTextView
import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView

/** The views that every main ad cell shows, as `AdCellMainBaseView` binds them. */
interface AdCellViews {
    val priceTextView: CactusTextView

    val galleryBadgeTextView: VerticalCactusBadgeTextView

    val titleTextView: CactusTextView

    fun getRoot(): View
}
