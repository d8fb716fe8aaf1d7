package cellviews

import it.subito.vertical.api.view.widget.VerticalCactusBadgeTextView

/** A cell that shows the urgent badge of an ad promoted as urgent. */
interface HasPhotoCount {
    val urgentBadgeTextView: VerticalCactusBadgeTextView
}
