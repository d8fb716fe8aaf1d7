/*
 * Draws the optional trailing icon of a text field from a TextFieldAffix. TextFieldEnd checks the
 * affix: Default draws nothing, and WithIcon passes its icon, tint override and click handler on
 * to FieldIcon. FieldIcon wraps the icon in an IconButton only when a click handler is given, and
 * draws a plain Icon otherwise. Both paths use the small icon size, fall back to the theme's
 * default icon colour when the tint is null, and set the same drawable semantics and test tag.
 */
package app.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions
import app.ui2.drawableRes

@Composable
internal fun TextFieldEnd(textFieldSuffix: TextFieldAffix, modifier: Modifier = Modifier) {
    when (textFieldSuffix) {
        TextFieldAffix.Default -> {}
        is TextFieldAffix.WithIcon -> {
            // The content description is always null here, so accessibility services get no
            // description for this icon.
            FieldIcon(
                iconRes = textFieldSuffix.icon,
                modifier = modifier,
                tint = textFieldSuffix.overrideColor,
                contentDescriptionRes = null,
                onClick = textFieldSuffix.onClick
            )
        }
    }
}

@Composable
private fun FieldIcon(
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    tint: Color? = null,
    @StringRes contentDescriptionRes: Int? = null,
    onClick: (() -> Unit)? = null
) {
    if (onClick != null) {
        // The caller's modifier and the size go on the button, and the icon fills it, so the
        // modifier applies to the touch target rather than to the icon.
        IconButton(
            modifier = modifier.size(Dimensions.iconSm),
            onClick = onClick,
            content = {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = contentDescriptionRes?.let { stringResource(id = it) },
                    modifier = Modifier
                        .fillMaxSize()
                        // exposes the drawn icon resource to UI tests
                        .semantics { drawableRes = iconRes }
                        .testTag("endIconTestTag"),
                    tint = tint ?: CactusThemeValues.colors.iconDefault,
                )
            },
        )
    } else {
        // Without a handler, the caller's modifier and the size are applied to the icon itself.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescriptionRes?.let { stringResource(id = it) },
            modifier = modifier
                .size(Dimensions.iconSm)
                // exposes the drawn icon resource to UI tests
                .semantics { drawableRes = iconRes }
                .testTag("endIconTestTag"),
            tint = tint ?: CactusThemeValues.colors.iconDefault,
        )
    }
}
