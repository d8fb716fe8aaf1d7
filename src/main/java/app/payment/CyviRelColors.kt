package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.CactusThemeValues

/** The Kotlin form of `CyviRelColorsKt.java`: a checkout field's icon in the theme's active or inactive colour. */
@Composable
fun fieldIconColor(active: Boolean): Color =
    if (active) CactusThemeValues.colors.activeColor() else CactusThemeValues.colors.inactiveColor()
