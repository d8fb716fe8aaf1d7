/*
 * Supplies the palette and typography that composables below a theme read. themeWithColors turns a
 * ColorTokens source into a CactusColors by reading each token through a composable getter.
 * CactusTheme picks the dark or light palette and publishes it, together with the shared
 * typography, through composition locals. CorporateTheme builds both palettes from the fixed light
 * and dark token sets and hands them to CactusTheme. Code that reads LocalColors must run inside
 * one of these providers, because that local has no usable default. The file also exposes a ripple
 * configuration that follows the current content color.
 */
@file:JvmName("ThemeKt")

package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Typography
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Composables outside any provider get a default Typography(). Because this is a static local, a
 * change in the provided value recomposes the whole provided subtree, not only the readers.
 */
internal val LocalTypography = staticCompositionLocalOf { Typography() }

/**
 * There is no fallback palette: reading this outside CactusTheme or CorporateTheme throws
 * IllegalStateException with this message.
 */
internal val LocalColors = staticCompositionLocalOf<CactusColors> { error("No colors provided") }

/**
 * Returns the same CompositionLocal object under a fixed JVM getter name, so Java callers can
 * reach it as localColors().
 */
@get:JvmName("localColors")
internal val localColors get() = LocalColors
/**
 * Same as above for typography: the getter is exposed to the JVM as localTypography().
 */
@get:JvmName("localTypography")
internal val localTypography get() = LocalTypography

/**
 * By default the theme follows the system dark setting. The default palettes are built by
 * composable calls each time this composes. A caller can pass its own palette for either mode.
 */
@Composable
fun CactusTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    lightColors: CactusColors = themeWithColors(LightColors.INSTANCE),
    darkColors: CactusColors = themeWithColors(DarkThemeColors.INSTANCE),
    content: @Composable () -> Unit
) {
    // remember is keyed on isDark and both color sets, so the palette is picked again whenever
    // any of them changes while this stays composed.
    val colorPalette = remember(isDark, lightColors, darkColors) {
        if (isDark) darkColors else lightColors
    }

    // Content reads the chosen palette through LocalColors and the fixed
    // TypographyStyles.typography through LocalTypography. Typography does not vary with isDark.
    CompositionLocalProvider(
        LocalColors provides colorPalette,
        LocalTypography provides TypographyStyles.typography,
        content = content
    )
}

/**
 * Differs from CactusTheme only in that callers cannot supply palettes. It always uses the
 * LightColors and DarkThemeColors instances.
 */
@Composable
fun CorporateTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both palettes are rebuilt on each recomposition, and CactusTheme picks from them again when
    // they change.
    val cactusDarkColors = themeWithColors(DarkThemeColors.INSTANCE)
    val cactusLightColors = themeWithColors(LightColors.INSTANCE)

    // The light palette goes before the dark one, matching CactusTheme's parameter order. Swapping
    // them would show dark colors in light mode.
    CactusTheme(isDark, cactusLightColors, cactusDarkColors, content)
}

/**
 * RippleConfiguration is an experimental Material API, so the property opts in.
 */
@OptIn(ExperimentalMaterialApi::class)
internal val materialRippleConfiguration
    /**
     * The getter reads LocalContentColor at each call, so the ripple takes the content color of
     * the calling site. All four alphas are 0.2, so pressed, focused, hovered and dragged ripples
     * look alike.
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

/**
 * Builds a CactusColors from any ColorTokens source. The light and dark palettes differ only in
 * the token instance passed here.
 */
@Composable
fun themeWithColors(colors: ColorTokens): CactusColors {
    // ColorTokens is read through its getters, which take the composer and return the packed
    // Color value; every token is passed by name.
    val composer = currentComposer
    // toULong keeps the 64 bits unchanged, so a negative Long becomes a large ULong instead of
    // failing. Color then wraps that packed value directly, without any channel conversion.
    fun token(value: Long) = Color(value.toULong())
    // Each CactusColors field is filled by the token of the same name through named arguments.
    // Adding a field to CactusColors needs a matching getter call here.
    return CactusColors(
        backgroundButtonDisabled = token(colors.getBackgroundButtonDisabled(composer, 0)),
        backgroundElevatedPrimary = token(colors.getBackgroundElevatedPrimary(composer, 0)),
        backgroundElevatedSecondary = token(colors.getBackgroundElevatedSecondary(composer, 0)),
        backgroundInformative = token(colors.getBackgroundInformative(composer, 0)),
        backgroundNegative = token(colors.getBackgroundNegative(composer, 0)),
        backgroundNotice = token(colors.getBackgroundNotice(composer, 0)),
        backgroundPositive = token(colors.getBackgroundPositive(composer, 0)),
        backgroundPrimary = token(colors.getBackgroundPrimary(composer, 0)),
        backgroundSecondary = token(colors.getBackgroundSecondary(composer, 0)),
        black = token(colors.getBlack(composer, 0)),
        blueMotors = token(colors.getBlueMotors(composer, 0)),
        blueMotorsD1 = token(colors.getBlueMotorsD1(composer, 0)),
        blueMotorsD2 = token(colors.getBlueMotorsD2(composer, 0)),
        blueMotorsL1 = token(colors.getBlueMotorsL1(composer, 0)),
        blueMotorsL2 = token(colors.getBlueMotorsL2(composer, 0)),
        blueMotorsL3 = token(colors.getBlueMotorsL3(composer, 0)),
        border = token(colors.getBorder(composer, 0)),
        borderSecondary = token(colors.getBorderSecondary(composer, 0)),
        borderSecondarySelected = token(colors.getBorderSecondarySelected(composer, 0)),
        borderSelected = token(colors.getBorderSelected(composer, 0)),
        complementaryIcon = token(colors.getComplementaryIcon(composer, 0)),
        corporateAccent = token(colors.getCorporateAccent(composer, 0)),
        corporateBackdrop = token(colors.getCorporateBackdrop(composer, 0)),
        corporateBorder = token(colors.getCorporateBorder(composer, 0)),
        corporateOutlinePressed = token(colors.getCorporateOutlinePressed(composer, 0)),
        corporatePressed = token(colors.getCorporatePressed(composer, 0)),
        disabledText = token(colors.getDisabledText(composer, 0)),
        divider = token(colors.getDivider(composer, 0)),
        error = token(colors.getError(composer, 0)),
        greenJobs = token(colors.getGreenJobs(composer, 0)),
        greenJobsD1 = token(colors.getGreenJobsD1(composer, 0)),
        greenJobsD2 = token(colors.getGreenJobsD2(composer, 0)),
        greenJobsL1 = token(colors.getGreenJobsL1(composer, 0)),
        greenJobsL2 = token(colors.getGreenJobsL2(composer, 0)),
        greenJobsL3 = token(colors.getGreenJobsL3(composer, 0)),
        iconButton = token(colors.getIconButton(composer, 0)),
        jobsBackdrop = token(colors.getJobsBackdrop(composer, 0)),
        marketBackdrop = token(colors.getMarketBackdrop(composer, 0)),
        motorsBackdrop = token(colors.getMotorsBackdrop(composer, 0)),
        neutral1 = token(colors.getNeutral1(composer, 0)),
        neutral2 = token(colors.getNeutral2(composer, 0)),
        neutral3 = token(colors.getNeutral3(composer, 0)),
        neutral4 = token(colors.getNeutral4(composer, 0)),
        neutral5 = token(colors.getNeutral5(composer, 0)),
        neutral6 = token(colors.getNeutral6(composer, 0)),
        opacity100 = token(colors.getOpacity100(composer, 0)),
        opacity25 = token(colors.getOpacity25(composer, 0)),
        opacity45 = token(colors.getOpacity45(composer, 0)),
        opacity65 = token(colors.getOpacity65(composer, 0)),
        opacity85 = token(colors.getOpacity85(composer, 0)),
        overlay100 = token(colors.getOverlay100(composer, 0)),
        overlay25 = token(colors.getOverlay25(composer, 0)),
        overlay45 = token(colors.getOverlay45(composer, 0)),
        overlay65 = token(colors.getOverlay65(composer, 0)),
        overlay85 = token(colors.getOverlay85(composer, 0)),
        placeholderText = token(colors.getPlaceholderText(composer, 0)),
        primaryText = token(colors.getPrimaryText(composer, 0)),
        purpleRealEstate = token(colors.getPurpleRealEstate(composer, 0)),
        purpleRealEstateD1 = token(colors.getPurpleRealEstateD1(composer, 0)),
        purpleRealEstateD2 = token(colors.getPurpleRealEstateD2(composer, 0)),
        purpleRealEstateL1 = token(colors.getPurpleRealEstateL1(composer, 0)),
        purpleRealEstateL2 = token(colors.getPurpleRealEstateL2(composer, 0)),
        purpleRealEstateL3 = token(colors.getPurpleRealEstateL3(composer, 0)),
        redCorporate = token(colors.getRedCorporate(composer, 0)),
        redCorporateD1 = token(colors.getRedCorporateD1(composer, 0)),
        redCorporateD2 = token(colors.getRedCorporateD2(composer, 0)),
        redCorporateL1 = token(colors.getRedCorporateL1(composer, 0)),
        redCorporateL2 = token(colors.getRedCorporateL2(composer, 0)),
        redCorporateL3 = token(colors.getRedCorporateL3(composer, 0)),
        ripple = token(colors.getRipple(composer, 0)),
        secondaryText = token(colors.getSecondaryText(composer, 0)),
        textButtons = token(colors.getTextButtons(composer, 0)),
        textInformative = token(colors.getTextInformative(composer, 0)),
        textNegative = token(colors.getTextNegative(composer, 0)),
        textNotice = token(colors.getTextNotice(composer, 0)),
        textPositive = token(colors.getTextPositive(composer, 0)),
        toolbar = token(colors.getToolbar(composer, 0)),
        warning = token(colors.getWarning(composer, 0)),
        white = token(colors.getWhite(composer, 0)),
        yellowMarket = token(colors.getYellowMarket(composer, 0)),
        yellowMarketD1 = token(colors.getYellowMarketD1(composer, 0)),
        yellowMarketD2 = token(colors.getYellowMarketD2(composer, 0)),
        yellowMarketL1 = token(colors.getYellowMarketL1(composer, 0)),
        yellowMarketL2 = token(colors.getYellowMarketL2(composer, 0)),
        yellowMarketL3 = token(colors.getYellowMarketL3(composer, 0)),
    )
}
