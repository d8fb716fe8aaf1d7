/*
 * Gives the two layout scale tokens in whole pixels, each read again from its dimension resource
 * on every access.
 */
package cactus.tokens

import android.content.res.Resources
import androidx.annotation.Px

data class LayoutScales(
    private val resources: Resources
) {

    @get:Px
    val scale1
        get() = resources.getDimensionPixelSize(R.dimen.shds_layout_scale_1)

    @get:Px
    val scale2
        get() = resources.getDimensionPixelSize(R.dimen.shds_layout_scale_2)
}
