package obraro

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import app.ui.theme.CactusColors
import app.ui.theme.CactusTheme
import app.ui.theme.CorporateTheme
import app.ui.theme.DarkThemeColors
import app.ui.theme.LightColors
import app.ui.theme.themeWithColors
import it.subito.vertical.api.Vertical

/**
 * Unlike the motors and real estate themes, darkTheme has no system default here, so callers must
 * always pass it.
 */
@Composable
public fun JobsTheme(
  darkTheme: Boolean,
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  // Both palettes pass the vertical colors in the same order: accent, backdrop, border, pressed,
  // outline pressed.
  val darkColors = CactusColors.create(
    themeWithColors(DarkThemeColors),
    DarkThemeColors.jobsAccent,
    DarkThemeColors.jobsBackdrop,
    DarkThemeColors.jobsBorder,
    DarkThemeColors.jobsPressed,
    DarkThemeColors.jobsOutlinePressed,
  )
  val lightColors = CactusColors.create(
    themeWithColors(LightColors),
    LightColors.jobsAccent,
    LightColors.jobsBackdrop,
    LightColors.jobsBorder,
    LightColors.jobsPressed,
    LightColors.jobsOutlinePressed,
  )
  // CactusTheme takes the light palette before the dark one, the reverse of how they are built
  // above; swapping them inverts the mode.
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun MarketTheme(
  darkTheme: Boolean,
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = CactusColors.create(
    themeWithColors(DarkThemeColors),
    DarkThemeColors.marketAccent,
    DarkThemeColors.marketBackdrop,
    DarkThemeColors.marketBorder,
    DarkThemeColors.marketPressed,
    DarkThemeColors.marketOutlinePressed,
  )
  val lightColors = CactusColors.create(
    themeWithColors(LightColors),
    LightColors.marketAccent,
    LightColors.marketBackdrop,
    LightColors.marketBorder,
    LightColors.marketPressed,
    LightColors.marketOutlinePressed,
  )
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun MotorsTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = CactusColors.create(
    themeWithColors(DarkThemeColors),
    DarkThemeColors.motorsAccent,
    DarkThemeColors.motorsBackdrop,
    DarkThemeColors.motorsBorder,
    DarkThemeColors.motorsPressed,
    DarkThemeColors.motorsOutlinePressed,
  )
  val lightColors = CactusColors.create(
    themeWithColors(LightColors),
    LightColors.motorsAccent,
    LightColors.motorsBackdrop,
    LightColors.motorsBorder,
    LightColors.motorsPressed,
    LightColors.motorsOutlinePressed,
  )
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun RealEstateTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = CactusColors.create(
    themeWithColors(DarkThemeColors),
    DarkThemeColors.realEstateAccent,
    DarkThemeColors.realEstateBackdrop,
    DarkThemeColors.realEstateBorder,
    DarkThemeColors.realEstatePressed,
    DarkThemeColors.realEstateOutlinePressed,
  )
  val lightColors = CactusColors.create(
    themeWithColors(LightColors),
    LightColors.realEstateAccent,
    LightColors.realEstateBackdrop,
    LightColors.realEstateBorder,
    LightColors.realEstatePressed,
    LightColors.realEstateOutlinePressed,
  )
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun obraRo(
  darkTheme: Boolean = isSystemInDarkTheme(),
  vertical: Vertical = Vertical.Subito,
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  // The when is used as the return value, so it must cover every Vertical; adding a vertical fails
  // to compile until it gets a branch here. Automotive maps to MotorsTheme and Subito to
  // CorporateTheme, the default.
  return when(vertical) {
    Vertical.Automotive -> MotorsTheme(darkTheme, content)
    Vertical.Jobs -> JobsTheme(darkTheme, content)
    Vertical.Market -> MarketTheme(darkTheme, content)
    Vertical.RealEstate -> RealEstateTheme(darkTheme, content)
    Vertical.Subito -> CorporateTheme(darkTheme, content)
  }
}
