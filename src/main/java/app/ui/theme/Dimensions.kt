package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import it.subito.R

/**
 * Fixed sizes are held as plain values. Spacing, layout, icon, corner and touch-target sizes are
 * instead read from dimension resources, so they follow the active resource configuration.
 */
object Dimensions {

    const val ZERO = 0

    // AvatarSize and LargeSize are both 40 dp but are separate values, so changing one leaves the
    // other unchanged.
    @JvmStatic val avatarSize: Dp = 40.dp
    @JvmStatic val borderWidth: Dp = 2.dp
    @JvmStatic val hairlineWidth: Dp = 1.dp

    // Medium, Large and XLarge step up by 8 dp each: 32, 40 and 48.
    @JvmStatic val mediumSize: Dp = 32.dp
    @JvmStatic val largeSize: Dp = 40.dp
    @JvmStatic val xLargeSize: Dp = 48.dp

    /**
     * This is a packed geometry Size that holds both width and height as plain floats with no Dp
     * unit, so it cannot be used as a Dp. 240 by 180 keeps a 4:3 ratio.
     */
    @JvmStatic val imageSize: Size = Size(240f, 180f)

    @JvmStatic val spacingXs3: Dp @Composable get() = dimensionResource(R.dimen.spacing_xs3)
    @JvmStatic val spacingXs2: Dp @Composable get() = dimensionResource(R.dimen.spacing_xs2)
    @JvmStatic val spacingXs: Dp @Composable get() = dimensionResource(R.dimen.spacing_xs)
    @JvmStatic val spacingSm: Dp @Composable get() = dimensionResource(R.dimen.spacing_sm)
    @JvmStatic val spacingMd: Dp @Composable get() = dimensionResource(R.dimen.spacing_md)
    @JvmStatic val spacingLg: Dp @Composable get() = dimensionResource(R.dimen.spacing_lg)
    @JvmStatic val spacingXl: Dp @Composable get() = dimensionResource(R.dimen.spacing_xl)
    @JvmStatic val spacingXl2: Dp @Composable get() = dimensionResource(R.dimen.spacing_xl2)
    @JvmStatic val spacingXl3: Dp @Composable get() = dimensionResource(R.dimen.spacing_xl3)

    // The Half variants use their own resources. Nothing here computes them by halving the base
    // spacing.
    @JvmStatic val spacingXsHalf: Dp @Composable get() = dimensionResource(R.dimen.spacing_xs_half)
    @JvmStatic val spacingSmHalf: Dp @Composable get() = dimensionResource(R.dimen.spacing_sm_half)
    @JvmStatic val spacingMdHalf: Dp @Composable get() = dimensionResource(R.dimen.spacing_md_half)
    @JvmStatic val spacingLgHalf: Dp @Composable get() = dimensionResource(R.dimen.spacing_lg_half)
    @JvmStatic val spacingXs3Half: Dp @Composable get() = dimensionResource(R.dimen.spacing_xs3_half)
    @JvmStatic val spacingXs3plus: Dp @Composable get() = dimensionResource(R.dimen.spacing_xs3_plus)

    @JvmStatic val layoutMd: Dp @Composable get() = dimensionResource(R.dimen.layout_md)
    @JvmStatic val layoutSm: Dp @Composable get() = dimensionResource(R.dimen.layout_sm)
    @JvmStatic val layoutXs: Dp @Composable get() = dimensionResource(R.dimen.layout_xs)

    @JvmStatic val iconLg: Dp @Composable get() = dimensionResource(R.dimen.icon_lg)
    @JvmStatic val iconMd: Dp @Composable get() = dimensionResource(R.dimen.icon_md)
    @JvmStatic val iconSm: Dp @Composable get() = dimensionResource(R.dimen.icon_sm)

    @JvmStatic val cornerLg: Dp @Composable get() = dimensionResource(R.dimen.corner_lg)
    @JvmStatic val cornerMd: Dp @Composable get() = dimensionResource(R.dimen.corner_md)
    @JvmStatic val cornerSm: Dp @Composable get() = dimensionResource(R.dimen.corner_sm)
    @JvmStatic val cornerXl2: Dp @Composable get() = dimensionResource(R.dimen.corner_xl2)
    @JvmStatic val cornerXl: Dp @Composable get() = dimensionResource(R.dimen.corner_xl)

    /**
     * Read through a resource like the other getters, so a resource override can change the
     * minimum touch target.
     */
    @JvmStatic val minimumTouchTargetSize: Dp @Composable get() = dimensionResource(R.dimen.minimum_touch_target_size)
}
