package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The gap between the icon, the text and the trailing content of a row. */
@Composable
fun horizontalSpacing(): Dp = Dimensions.spacingSm

/** The size of a row's leading icon. */
@Composable
fun iconSize(): Dp = Dimensions.iconMd
