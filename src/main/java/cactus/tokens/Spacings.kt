package cactus.tokens

import android.content.res.Resources
import androidx.annotation.Px

/**
 * Spacing tokens in whole pixels, read on each access. getDimensionPixelSize rounds, and a
 * non-zero size never becomes 0.
 */
data class Spacings(
    private val resources: Resources
) {

    @get:Px
    val spacing1
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_1)

    @get:Px
    val spacing2
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_2)

    @get:Px
    val spacing3
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_3)

    @get:Px
    val spacing4
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_4)

    @get:Px
    val spacing5
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_5)

    @get:Px
    val spacing6
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_6)

    /**
     * spacing7 to spacing9 read the internal and external spacing dimens, not the numbered series.
     */
    @get:Px
    val spacing7
        get() = resources.getDimensionPixelSize(R.dimen.shds_internal_spacing_1)

    @get:Px
    val spacing8
        get() = resources.getDimensionPixelSize(R.dimen.shds_external_spacing_1)

    @get:Px
    val spacing9
        get() = resources.getDimensionPixelSize(R.dimen.shds_external_spacing_2)
}
