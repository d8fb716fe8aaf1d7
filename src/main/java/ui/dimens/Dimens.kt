package ui.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The two fixed sizes of the assistant's cells: 36 dp small (the avatar) and 64 dp large (the ad picture). */
object Dimens {
    val largeSize: Dp = 64.dp
    val smallSize: Dp = 36.dp
}
