/*
 * Holds one theme palette as a fixed set of colour tokens, plus many alias getters that map the
 * names screens use onto those tokens. The aliases have no backing fields, so a copy with a
 * changed token also changes every alias that reads it. create builds a vertical's palette by
 * swapping the five corporate tokens of a base palette. @Immutable tells Compose that an instance
 * does not change after it is built.
 */
package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The palette that CactusTheme provides, one value for each token of {@link ColorTokens}. Built by
 * themeWithColors from the light or dark tokens.
 */
@Immutable
data class CactusColors(
    val backgroundButtonDisabled: Color,
    val backgroundElevatedPrimary: Color,
    val backgroundElevatedSecondary: Color,
    val backgroundInformative: Color,
    val backgroundNegative: Color,
    val backgroundNotice: Color,
    val backgroundPositive: Color,
    val backgroundPrimary: Color,
    val backgroundSecondary: Color,
    val black: Color,
    val blueMotors: Color,
    val blueMotorsD1: Color,
    val blueMotorsD2: Color,
    val blueMotorsL1: Color,
    val blueMotorsL2: Color,
    val blueMotorsL3: Color,
    val border: Color,
    val borderSecondary: Color,
    val borderSecondarySelected: Color,
    val borderSelected: Color,
    val complementaryIcon: Color,
    val corporateAccent: Color,
    val corporateBackdrop: Color,
    val corporateBorder: Color,
    val corporateOutlinePressed: Color,
    val corporatePressed: Color,
    val disabledText: Color,
    val divider: Color,
    val error: Color,
    val greenJobs: Color,
    val greenJobsD1: Color,
    val greenJobsD2: Color,
    val greenJobsL1: Color,
    val greenJobsL2: Color,
    val greenJobsL3: Color,
    val iconButton: Color,
    val jobsBackdrop: Color,
    val marketBackdrop: Color,
    val motorsBackdrop: Color,
    val neutral1: Color,
    val neutral2: Color,
    val neutral3: Color,
    val neutral4: Color,
    val neutral5: Color,
    val neutral6: Color,
    val opacity100: Color,
    val opacity25: Color,
    val opacity45: Color,
    val opacity65: Color,
    val opacity85: Color,
    val overlay100: Color,
    val overlay25: Color,
    val overlay45: Color,
    val overlay65: Color,
    val overlay85: Color,
    val placeholderText: Color,
    val primaryText: Color,
    val purpleRealEstate: Color,
    val purpleRealEstateD1: Color,
    val purpleRealEstateD2: Color,
    val purpleRealEstateL1: Color,
    val purpleRealEstateL2: Color,
    val purpleRealEstateL3: Color,
    val redCorporate: Color,
    val redCorporateD1: Color,
    val redCorporateD2: Color,
    val redCorporateL1: Color,
    val redCorporateL2: Color,
    val redCorporateL3: Color,
    val ripple: Color,
    val secondaryText: Color,
    val textButtons: Color,
    val textInformative: Color,
    val textNegative: Color,
    val textNotice: Color,
    val textPositive: Color,
    val toolbar: Color,
    val warning: Color,
    val white: Color,
    val yellowMarket: Color,
    val yellowMarketD1: Color,
    val yellowMarketD2: Color,
    val yellowMarketL1: Color,
    val yellowMarketL2: Color,
    val yellowMarketL3: Color
) {
    // The names that screens read, each standing for one of the tokens above.
    @get:JvmName("getTextPrimary") val textPrimary: Color get() = primaryText
    // An explicit JvmName fixes the getter name that Java callers see, whatever the Kotlin
    // property is called.
    @get:JvmName("getTextColor") val textColor: Color get() = primaryText
    val text: Color get() = primaryText
    val primaryTextColor: Color get() = primaryText
    val textTitle: Color get() = primaryText
    val titleText: Color get() = primaryText
    @get:JvmName("getTitleColor") val titleColor: Color get() = primaryText
    val textBody: Color get() = primaryText
    val headerText: Color get() = primaryText
    val contentColor: Color get() = primaryText
    val primaryContent: Color get() = primaryText
    @get:JvmName("getOnSurface") val onSurface: Color get() = primaryText
    val onBackground: Color get() = primaryText
    // The secondary text aliases all return secondaryText, so changing that one token through copy
    // changes all three together.
    val textSecondary: Color get() = secondaryText
    val secondaryTextColor: Color get() = secondaryText
    val unselectedText: Color get() = secondaryText
    val textDisabled: Color get() = disabledText
    val textPlaceholder: Color get() = placeholderText
    // textTertiary reads placeholderText rather than a token of its own, so tertiary and
    // placeholder text always share one colour.
    val textTertiary: Color get() = placeholderText
    val placeholderColor: Color get() = placeholderText
    // The background and surface aliases return backgroundPrimary, so one constructor value
    // colours screens, dialogs, cards and top bars alike.
    @get:JvmName("getBackground") val background: Color get() = backgroundPrimary
    @get:JvmName("getBackgroundColor") val backgroundColor: Color get() = backgroundPrimary
    @get:JvmName("getSurface") val surface: Color get() = backgroundPrimary
    val screenBackground: Color get() = backgroundPrimary
    val dialogBackground: Color get() = backgroundPrimary
    val contentBackground: Color get() = backgroundPrimary
    val cardBackground: Color get() = backgroundPrimary
    val surfaceColor: Color get() = backgroundPrimary
    val iconBackground: Color get() = backgroundPrimary
    val headerBackground: Color get() = backgroundPrimary
    val topBarBackground: Color get() = backgroundPrimary
    // barColor reads topBarBackground, which in turn reads backgroundPrimary, so it follows
    // backgroundPrimary through two getters.
    @get:JvmName("getBarColor") val barColor: Color get() = topBarBackground
    val followThemeBackground: Color get() = backgroundPrimary
    // These three read backgroundSecondary instead of backgroundPrimary, which keeps them apart
    // from the surface group above.
    val surfaceVariant: Color get() = backgroundSecondary
    val placeholderBackground: Color get() = backgroundSecondary
    val circleBackground: Color get() = backgroundSecondary
    val dividerColor: Color get() = divider
    val borderColor: Color get() = border
    val outline: Color get() = border
    val unselectedBorder: Color get() = border
    val followThemeBorder: Color get() = border
    val selectedBorder: Color get() = borderSelected
    // The accent aliases from here read corporateAccent, which create replaces, so in a vertical's
    // palette primary, link, progress, selectedText and switchTrackChecked all take the vertical's
    // accent.
    @get:JvmName("getPrimary") val primary: Color get() = corporateAccent
    val accent: Color get() = corporateAccent
    // These are declared as functions rather than properties, so Kotlin callers write
    // activeColor() and Java callers see no get prefix.
    fun activeColor(): Color = corporateAccent
    fun inactiveColor(): Color = iconButton
    val accentColor: Color get() = corporateAccent
    val textAccent: Color get() = corporateAccent
    val link: Color get() = corporateAccent
    val vibrantPrimary: Color get() = corporateAccent
    val progressIndicator: Color get() = corporateAccent
    val progress: Color get() = corporateAccent
    val selectedText: Color get() = corporateAccent
    val switchTrackChecked: Color get() = corporateAccent
    // The on-accent and switch thumb aliases read white, a token that create leaves alone, so they
    // stay the same in every vertical palette built from one base.
    val onPrimary: Color get() = white
    val onAccent: Color get() = white
    val textInverse: Color get() = white
    val switchThumbChecked: Color get() = white
    val switchThumbUnchecked: Color get() = white
    // The icon aliases, like favoriteOffTint and inactiveColor, return iconButton, so all of them
    // share that one token.
    @get:JvmName("getIconColor") val iconColor: Color get() = iconButton
    val iconDefault: Color get() = iconButton
    val icon: Color get() = iconButton
    @get:JvmName("getIconTint") val iconTint: Color get() = iconButton
    @get:JvmName("getIconPrimary") val iconPrimary: Color get() = iconButton
    val followThemeIcon: Color get() = iconButton
    @get:JvmName("getRippleColor") val rippleColor: Color get() = ripple
    // The unchecked switch track reads neutral3 while the checked track reads corporateAccent, so
    // only the checked state changes under create.
    val switchTrackUnchecked: Color get() = neutral3
    // Each vertical colour pair uses the base token for its border and the L3 token for its
    // background: yellowBorder is yellowMarket and yellowBackground is yellowMarketL3.
    val yellowBorder: Color get() = yellowMarket
    val yellowBackground: Color get() = yellowMarketL3
    val redBorder: Color get() = redCorporate
    // favoriteOnTint and redBorder read redCorporate rather than corporateAccent, so a vertical
    // palette made by create keeps the red favourite tint and the red border.
    val favoriteOffTint: Color get() = iconButton
    val favoriteOnTint: Color get() = redCorporate
    val redBackground: Color get() = redCorporateL3
    val purpleBorder: Color get() = purpleRealEstate
    val purpleBackground: Color get() = purpleRealEstateL3
    val greenBorder: Color get() = greenJobs
    val greenBackground: Color get() = greenJobsL3
    val blueBorder: Color get() = blueMotors
    val blueBackground: Color get() = blueMotorsL3

    // For example, create(base, accent = base.greenJobs, ...) yields a palette whose primary and
    // link are greenJobs, while redCorporate, white and the neutral tokens keep base's values. The
    // data class's equals compares only constructor tokens, never the alias getters.
    companion object {
        /**
         * The palette of a vertical: [base] with the vertical's accent, backdrop, border, pressed and
         * outline pressed colours in place of the corporate ones.
         */
        fun create(
            base: CactusColors,
            accent: Color,
            backdrop: Color,
            border: Color,
            pressed: Color,
            outlinePressed: Color,
        ): CactusColors = base.copy(
            corporateAccent = accent,
            corporateBackdrop = backdrop,
            corporateBorder = border,
            corporatePressed = pressed,
            corporateOutlinePressed = outlinePressed,
        )
    }
}
