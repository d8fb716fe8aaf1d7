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
  val darkColors = themeWithColors(DarkThemeColors.INSTANCE).let { palette ->
    CactusColors.create(
      palette,
      palette.greenJobs,
      palette.jobsBackdrop,
      palette.greenJobsL2,
      palette.greenJobsD1,
      palette.greenJobsL3,
    )
  }
  val lightColors = themeWithColors(LightColors.INSTANCE).let { palette ->
    CactusColors.create(
      palette,
      palette.greenJobs,
      palette.jobsBackdrop,
      palette.greenJobsL2,
      palette.greenJobsD1,
      palette.greenJobsL3,
    )
  }
  // CactusTheme takes the light palette before the dark one, the reverse of how they are built
  // above; swapping them inverts the mode.
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun MarketTheme(
  darkTheme: Boolean,
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = themeWithColors(DarkThemeColors.INSTANCE).let { palette ->
    CactusColors.create(
      palette,
      palette.yellowMarket,
      palette.marketBackdrop,
      palette.yellowMarketL2,
      palette.yellowMarketD1,
      palette.yellowMarketL3,
    )
  }
  val lightColors = themeWithColors(LightColors.INSTANCE).let { palette ->
    CactusColors.create(
      palette,
      palette.yellowMarket,
      palette.marketBackdrop,
      palette.yellowMarketL2,
      palette.yellowMarketD1,
      palette.yellowMarketL3,
    )
  }
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun MotorsTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = themeWithColors(DarkThemeColors.INSTANCE).let { palette ->
    CactusColors.create(
      palette,
      palette.blueMotors,
      palette.motorsBackdrop,
      palette.blueMotorsL2,
      palette.blueMotorsD1,
      palette.blueMotorsL3,
    )
  }
  val lightColors = themeWithColors(LightColors.INSTANCE).let { palette ->
    CactusColors.create(
      palette,
      palette.blueMotors,
      palette.motorsBackdrop,
      palette.blueMotorsL2,
      palette.blueMotorsD1,
      palette.blueMotorsL3,
    )
  }
  CactusTheme(darkTheme, lightColors, darkColors, content)
}

@Composable
public fun RealEstateTheme(
  darkTheme: Boolean = isSystemInDarkTheme(),
  content: (@androidx.compose.runtime.Composable() () -> Unit),
) {
  val darkColors = themeWithColors(DarkThemeColors.INSTANCE).let { palette ->
    CactusColors.create(
      palette,
      palette.purpleRealEstate,
      palette.purpleRealEstateL3,
      palette.purpleRealEstateL2,
      palette.purpleRealEstateD1,
      palette.purpleRealEstateL3,
    )
  }
  val lightColors = themeWithColors(LightColors.INSTANCE).let { palette ->
    CactusColors.create(
      palette,
      palette.purpleRealEstate,
      palette.purpleRealEstateL3,
      palette.purpleRealEstateL2,
      palette.purpleRealEstateD1,
      palette.purpleRealEstateL3,
    )
  }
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
