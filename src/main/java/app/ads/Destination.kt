/*
 * Ad destinations; only Listing carries a page number and a native size.
 */
package app.ads

import app.sizing.Size2

sealed interface Destination {
    data object AdDetail : Destination
    data object Home : Destination
    data class Listing(val pageNumber: Int, val nativeSize: Size2) : Destination
}
