/*
 * Renders the leading part of a text field from a TrailingIndicator. TextFieldStart picks one of
 * three outputs: nothing, an icon, or a text prefix whose text comes directly or from a string
 * resource. The icon path draws a tinted icon in a centered box of size Dimensions.iconMd. The
 * text path lays out the prefix text followed by a thin colored divider bar, both sized by
 * withSizeConstraint for the field size.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.Dimensions
import app.ui.theme.CactusThemeValues
import app.ui2.drawableRes

@Composable
private fun FieldIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    overrideColor: Color? = null,
    @StringRes contentDescription: Int? = null,
) {
    Box(
        modifier = modifier.size(Dimensions.iconMd),
        contentAlignment = Alignment.Center
    ) {
        // The drawable id is set as a semantics property and the test tag is fixed, so UI tests
        // can find the icon and check which resource it shows. The tint falls back to the theme
        // iconButton color when no override is given.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .semantics(mergeDescendants = false) {
                    drawableRes = iconRes
                }
                .testTag("startIconTestTag"),
            tint = overrideColor ?: CactusThemeValues.colors.iconButton
        )
    }
}

@Composable
private fun FieldPrefix(
    startTextStyleColor: Color,
    affixModifier: Modifier = Modifier,
    textStyle: TextStyle,
    textFiledSize: FieldSize,
    text: String
) {
    // Prefix text and divider sit in a row spaced by spacingSm. The text color always comes from
    // the theme primaryText color, replacing any color in textStyle, while startTextStyleColor
    // paints only the divider.
    Row(
        modifier = affixModifier.withSizeConstraint(textFiledSize),
        horizontalArrangement = Arrangement.spacedBy(space = Dimensions.spacingSm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.testTag("startTextTestTag"),
            style = textStyle.copy(color = CactusThemeValues.colors.primaryText),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        // Divider bar of width spacingXs3Half, constrained by withSizeConstraint for the same
        // field size as the enclosing row.
        Box(
            modifier = Modifier.withSizeConstraint(textFiledSize)
                .width(Dimensions.spacingXs3Half)
                .background(startTextStyleColor)
        )
    }
}

@Composable
internal fun TextFieldStart(
    textFieldSize: FieldSize,
    textFieldPrefix: TrailingIndicator,
    textStyle: TextStyle,
    startTextStyleColor: Color,
    affixModifier: Modifier = Modifier
) {
    // Default renders nothing, which leaves the start area empty. WithIcon passes only the icon
    // and its tint override. Both text variants share FieldPrefix, and WithTextResId resolves its
    // string resource first.
    when (val p = textFieldPrefix) {
        TrailingIndicator.Default -> {}
        is TrailingIndicator.WithIcon -> FieldIcon(
            iconRes = p.icon, modifier = affixModifier, overrideColor = p.overrideColor
        )

        is TrailingIndicator.WithText -> FieldPrefix(
            affixModifier = affixModifier,
            textFiledSize = textFieldSize,
            text = p.text,
            textStyle = textStyle,
            startTextStyleColor = startTextStyleColor
        )

        is TrailingIndicator.WithTextResId -> FieldPrefix(
            affixModifier = affixModifier,
            textFiledSize = textFieldSize,
            text = stringResource(p.textResId),
            textStyle = textStyle,
            startTextStyleColor = startTextStyleColor
        )
    }
}
