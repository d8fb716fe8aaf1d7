/*
 * Reads icon size tokens in whole pixels; each access calls getDimensionPixelSize anew, which
 * rounds the scaled dimension to an int.
 */
package cactus.tokens

import android.content.res.Resources
import androidx.annotation.Px

data class CactusIconDimensions(
    private val resources: Resources
) {

    @get:Px
    val dimension1 get() = resources.getDimensionPixelSize(R.dimen.cactus_icon_dimension_1)

    @get:Px
    val dimension2 get() = resources.getDimensionPixelSize(R.dimen.cactus_icon_dimension_2)

    @get:Px
    val dimension_24 get() = resources.getDimensionPixelSize(R.dimen.cactus_icon_dimension_24)
}
