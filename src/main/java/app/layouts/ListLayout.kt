/*
 * Pairs each of two list styles with a layout resource id.
 */
package app.layouts

import androidx.annotation.LayoutRes
import it.subito.R

enum class ListLayout(
    @LayoutRes val layoutId: Int,
) {
    SMALL_LIST(R.layout.ads_list_camera),
    BIG_LIST(R.layout.ads_list_fullview);
}
