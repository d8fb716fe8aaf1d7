/*
 * Reads the regular corner radius in whole pixels, re-read on every access.
 */
package cactus.tokens

import android.content.res.Resources
import androidx.annotation.Px

data class Corners(
    private val resources: Resources
) {

    @get:Px
    val cornerRadius
        get() = resources.getDimensionPixelSize(R.dimen.shds_corner_regular_size)
}
