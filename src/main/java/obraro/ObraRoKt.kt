/*
 * Wraps Compose content in a colour theme chosen by vertical. obraRo maps a Vertical to one of
 * four vertical theme functions or to CorporateTheme. Each vertical function passes the shared
 * dark and light base colours through its private builder, which overrides five slots with that
 * vertical's shades. It then hands both palettes and the dark flag to CactusTheme. Nothing is
 * remembered, so the palettes are rebuilt each time one of these functions runs.
 */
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
 * Unlike MotorsTheme and RealEstateTheme, JobsTheme and MarketTheme give darkTheme no default, so
 * direct callers must pass it.
 */
@Composable
public fun JobsTheme(
  darkTheme: Boolean,
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  // Both palettes are built whatever darkTheme is. CactusTheme takes the light palette before the
  // dark one, so the argument order below must stay light, then dark.
  val darkColors = jobsColors(themeWithColors(DarkThemeColors.INSTANCE))
  val lightColors = jobsColors(themeWithColors(LightColors.INSTANCE))
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun MarketTheme(
  darkTheme: Boolean,
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = marketColors(themeWithColors(DarkThemeColors.INSTANCE))
  val lightColors = marketColors(themeWithColors(LightColors.INSTANCE))
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun MotorsTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = motorsColors(themeWithColors(DarkThemeColors.INSTANCE))
  val lightColors = motorsColors(themeWithColors(LightColors.INSTANCE))
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun RealEstateTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = realEstateColors(themeWithColors(DarkThemeColors.INSTANCE))
  val lightColors = realEstateColors(themeWithColors(LightColors.INSTANCE))
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun obraRo(
  darkTheme: Boolean = isSystemInDarkTheme(),
  vertical: Vertical = Vertical.Subito,
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  // The when is the returned expression, so it must cover every Vertical, and a new vertical
  // without a branch stops compilation. Only the Subito branch uses no palette built in this file.
  return when(vertical) {
    Vertical.Automotive -> MotorsTheme(darkTheme, content)
    Vertical.Jobs -> JobsTheme(darkTheme, content)
    Vertical.Market -> MarketTheme(darkTheme, content)
    Vertical.RealEstate -> RealEstateTheme(darkTheme, content)
    Vertical.Subito -> CorporateTheme(darkTheme, content)
  }
}

// A vertical palette: its accent, backdrop, border, pressed and outline pressed colours, picked from the
// vertical's shades the way the corporate ones are from the corporate red (base, L3, L2, D1, L3).
private fun jobsColors(palette: CactusColors) = CactusColors.create(
  palette, palette.greenJobs, palette.jobsBackdrop, palette.greenJobsL2, palette.greenJobsD1, palette.greenJobsL3,
)

/**
 * Same slot order as jobsColors: accent, the vertical's own backdrop, then the L2, D1 and L3
 * shades.
 */
private fun marketColors(palette: CactusColors) = CactusColors.create(
  palette, palette.yellowMarket, palette.marketBackdrop, palette.yellowMarketL2, palette.yellowMarketD1, palette.yellowMarketL3,
)

private fun motorsColors(palette: CactusColors) = CactusColors.create(
  palette, palette.blueMotors, palette.motorsBackdrop, palette.blueMotorsL2, palette.blueMotorsD1, palette.blueMotorsL3,
)

/**
 * No backdrop shade is used here: purpleRealEstateL3 fills both the backdrop slot and the last
 * slot.
 */
private fun realEstateColors(palette: CactusColors) = CactusColors.create(
  palette, palette.purpleRealEstate, palette.purpleRealEstateL3, palette.purpleRealEstateL2, palette.purpleRealEstateD1, palette.purpleRealEstateL3,
)
