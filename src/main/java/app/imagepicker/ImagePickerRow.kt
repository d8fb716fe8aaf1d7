/*
 * Builds the picker's header row. A title takes up all the free width, and a clickable action icon
 * is pushed to the far end. The text style, colors and icon tint come from the shared theme.
 */
package app.imagepicker

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues

/**
 * Displays [title] (or a default label when it is empty) at the start of the row,
 * followed by an icon that invokes [onClick] when clicked.
 */
@Composable
fun ImagePickerRow(
    modifier: Modifier,
    title: String,
    onClick: () -> Unit
) {
    // The end padding keeps the trailing icon away from the row's right edge.
    val endPadding = dimensionResource(id = R.dimen.dp_16)
    // The caller's modifier is used again on the Text and the Icon below, so whatever it carries
    // also applies to each child.
    Row(
        modifier = modifier.padding(end = endPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the Text the width left over after the icon is measured, which keeps
        // the icon at the end. ifEmpty falls back only on an empty string, so a title of spaces is
        // still shown.
        Text(
            text = title.ifEmpty { stringResource(R.string.image_picker) },
            modifier = modifier.weight(1f),
            style = CactusThemeValues.typography.h6,
            color = CactusThemeValues.colors.textColor
        )

        // Only the icon calls onClick; tapping the title text does nothing.
        Icon(
            painter = painterResource(R.drawable.ic_image_picker_action),
            contentDescription = stringResource(R.string.search_icon_content_description),
            modifier = modifier.clickable(onClick = onClick),
            tint = CactusThemeValues.colors.iconTint
        )
    }
}
