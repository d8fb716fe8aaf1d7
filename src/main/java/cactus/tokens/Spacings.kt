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
    val xs
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_1)

    @get:Px
    val small
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_2)

    @get:Px
    val medium
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_3)

    @get:Px
    val large
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_4)

    @get:Px
    val extraLarge
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_5)

    @get:Px
    val spacing6
        get() = resources.getDimensionPixelSize(R.dimen.shds_spacing_6)

    /**
     * itemSpacing, sectionSpacing and edgeSpacing read the internal and external spacing dimens, not the numbered series.
     */
    @get:Px
    val itemSpacing
        get() = resources.getDimensionPixelSize(R.dimen.shds_internal_spacing_1)

    @get:Px
    val sectionSpacing
        get() = resources.getDimensionPixelSize(R.dimen.shds_external_spacing_1)

    @get:Px
    val edgeSpacing
        get() = resources.getDimensionPixelSize(R.dimen.shds_external_spacing_2)

    /** A block's horizontal and vertical padding (the edge and the section spacing). */
    @get:Px
    val horizontal
        get() = edgeSpacing

    @get:Px
    val vertical
        get() = sectionSpacing

    /** The space under a field of the legacy insertion form. */
    @get:Px
    val fieldMargin
        get() = medium

    /** The distance a drag on step two's form must cover to count as a fling (it then drops the focus). */
    @get:Px
    val flingThreshold
        get() = resources.getDimensionPixelSize(R.dimen.fling_threshold)
}
