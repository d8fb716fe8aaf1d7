package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Typography
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Falls back to the default Material Typography when no theme provides one.
 */
internal val LocalTypography = staticCompositionLocalOf { Typography() }

/**
 * No default: reading LocalColors outside CactusTheme throws IllegalStateException.
 */
internal val LocalColors = staticCompositionLocalOf<CactusColors> { error("No colors provided") }

@Composable
fun CactusTheme(
    isDark: Boolean,
    lightColors: CactusColors,
    darkColors: CactusColors,
    content: @Composable () -> Unit
) {
    // remember has no keys, so the palette picked at first composition stays in place; later
    // changes to isDark or either color set are not applied while this stays composed.
    val colorPalette = remember {
        if (isDark) darkColors else lightColors
    }

    CompositionLocalProvider(
        LocalColors provides colorPalette,
        LocalTypography provides TypographyStyles.typography,
        content = content
    )
}

@Composable
fun CorporateTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both palettes are rebuilt on each recomposition, though CactusTheme keeps only the first one
    // it picks. LowerP and LowerX take the Alt tokens here, the other three slots the plain ones.
    val cactusDarkColors = CactusColors.withOverrides(
        theme = themeWithColors(DarkThemeColors),
        colorSlotLowerP = DarkThemeColors.colorSlotLowerPAlt,
        colorSlotLowerX = DarkThemeColors.colorSlotLowerXAlt,
        colorSlotUpperM = DarkThemeColors.colorSlotUpperM,
        colorSlotLowerE = DarkThemeColors.colorSlotLowerE,
        colorSlotLowerA = DarkThemeColors.colorSlotLowerA
    )
    val cactusLightColors = CactusColors.withOverrides(
        theme = themeWithColors(LightColors),
        colorSlotLowerP = LightColors.colorSlotLowerPAlt,
        colorSlotLowerX = LightColors.colorSlotLowerXAlt,
        colorSlotUpperM = LightColors.colorSlotUpperM,
        colorSlotLowerE = LightColors.colorSlotLowerE,
        colorSlotLowerA = LightColors.colorSlotLowerA
    )

    CactusTheme(isDark, cactusLightColors, cactusDarkColors, content)
}

internal val materialRippleConfiguration
    /**
     * A getter, not a stored value: each read takes LocalContentColor.current, so the ripple tint
     * follows the surrounding content color, with one alpha of 0.2 for every interaction state.
     */
    @Composable
    @ReadOnlyComposable
    get() = RippleConfiguration(
        color = LocalContentColor.current,
        rippleAlpha = RippleAlpha(
            pressedAlpha = 0.2f,
            focusedAlpha = 0.2f, hoveredAlpha = 0.2f, draggedAlpha = 0.2f
        )
    )

@Composable
fun themeWithColors(colors: ColorTokens): CactusColors {
    // Arguments are positional and share one type, so this order must match the CactusColors
    // constructor exactly; a swapped pair compiles and silently exchanges two colors.
    return CactusColors(
        colors.colorSlotUpperU,
        colors.colorSlotUpperCAlt,
        colors.colorSlotLowerAAlt,
        colors.colorSlotUpperI,
        colors.colorSlotLowerP,
        colors.colorSlotLowerHAlt,
        colors.colorSlotUpperN,
        colors.colorSlotLowerPAlt,
        colors.colorSlotLowerXAlt,
        colors.colorSlotUpperM,
        colors.colorSlotLowerE,
        colors.colorSlotLowerA,
        colors.colorSlotUpperO,
        colors.colorSlotLowerQAlt,
        colors.colorSlotLowerRAlt,
        colors.colorSlotUpperX,
        colors.colorSlotLowerWAlt,
        colors.colorSlotUpperG,
        colors.colorSlotLowerK,
        colors.colorSlotUpperJ,
        colors.colorSlotLowerI,
        colors.colorSlotLowerBAlt,
        colors.colorSlotUpperT,
        colors.colorSlotLowerM,
        colors.colorSlotUpperA,
        colors.colorSlotUpperS,
        colors.colorSlotLowerLAlt,
        colors.colorSlotLowerH,
        colors.colorSlotUpperV,
        colors.colorSlotUpperP,
        colors.colorSlotLowerO,
        colors.colorSlotLowerGAlt,
        colors.colorSlotUpperE,
        colors.colorSlotUpperC,
        colors.colorSlotLowerZ,
        colors.colorSlotUpperQ,
        colors.colorSlotUpperL,
        colors.colorSlotLowerG,
        colors.colorSlotLowerB,
        colors.colorSlotLowerDAlt,
        colors.colorSlotLowerUAlt,
        colors.colorSlotLowerF,
        colors.colorSlotLowerCAlt,
        colors.colorSlotUpperBAlt,
        colors.colorSlotLowerY,
        colors.colorSlotLowerZAlt,
        colors.colorSlotLowerC,
        colors.colorSlotUpperY,
        colors.colorSlotLowerW,
        colors.colorSlotLowerL,
        colors.colorSlotUpperAAlt,
        colors.colorSlotLowerSAlt,
        colors.colorSlotUpperR,
        colors.colorSlotUpperW,
        colors.colorSlotLowerKAlt,
        colors.colorSlotLowerIAlt,
        colors.colorSlotLowerR,
        colors.colorSlotLowerT,
        colors.colorSlotLowerD,
        colors.colorSlotUpperF,
        colors.colorSlotLowerU,
        colors.colorSlotUpperDAlt,
        colors.colorSlotLowerJAlt,
        colors.colorSlotLowerOAlt,
        colors.colorSlotLowerYAlt,
        colors.colorSlotUpperH,
        colors.colorSlotLowerX,
        colors.colorSlotLowerSAlt,
        colors.colorSlotLowerMAlt,
        colors.colorSlotLowerNAlt,
        colors.colorSlotLowerVAlt,
        colors.colorSlotUpperZ,
        colors.colorSlotLowerFAlt,
        colors.colorSlotUpperB,
        colors.colorSlotLowerQ,
        colors.colorSlotUpperK,
        colors.colorSlotUpperD,
        colors.colorSlotLowerEAlt,
        colors.colorSlotLowerV,
        colors.colorSlotLowerTAlt,
        colors.colorSlotLowerS,
        colors.colorSlotLowerN,
        colors.colorSlotLowerJ
    )
}
