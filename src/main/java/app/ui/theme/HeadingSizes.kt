package app.ui.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Fixed sp heading sizes, stored as packed TextUnit longs in the same way as TextSizes.
 */
object HeadingSizes {
    /**
     * The hero tiers drop by 12 sp per step: 70, 58, 46.
     */
    val hero: TextUnit = 70.sp
    val heroSmall: TextUnit = 58.sp
    val jumbo: TextUnit = 46.sp

    val headingXl: TextUnit = 32.sp
    val headingLg: TextUnit = 28.sp
    val headingMd: TextUnit = 25.sp
    /**
     * HeadingSm equals SubheadingLg at 24 sp, and HeadingXs equals SubheadingMd at 21 sp, so some
     * heading and subheading tiers overlap.
     */
    val headingSm: TextUnit = 24.sp
    val headingXs: TextUnit = 21.sp

    val subheadingLg: TextUnit = 24.sp
    val subheadingMd: TextUnit = 21.sp
    val subheadingSm: TextUnit = 20.sp
    val subheadingXs: TextUnit = 18.sp

    val caption: TextUnit = 16.sp
}
