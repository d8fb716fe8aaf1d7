package app.imagepicker

import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues

/**
 * The picker's top bar on the theme's bar colour: the title row, whose icon calls [onGoBack], and, when
 * [showActionIcon], the back button calling [onClick] (compiled: ImagePickerTopBarContent.java,
 * ImagePickerBackButtonContent.java, ImagePickerIconContent.java).
 */
@Composable
internal fun ImagePickerTopBarContent(
    modifier: Modifier,
    title: String,
    onGoBack: () -> Unit,
    showActionIcon: Boolean,
    onClick: () -> Unit,
) {
    TopAppBar(
        title = { ImagePickerRow(modifier, title, onGoBack) },
        navigationIcon = {
            if (showActionIcon) {
                IconButton(onClick = onClick) {
                    Icon(
                        painter = painterResource(R.drawable.res_0x7f080426),
                        contentDescription = stringResource(R.string.res_0x7f140aea),
                        modifier = modifier,
                        tint = CactusThemeValues.colors.iconColor,
                    )
                }
            }
        },
        backgroundColor = CactusThemeValues.colors.barColor,
    )
}

/**
 * The picker's bottom bar on the theme's bar colour, with the "[actionTextResource] of [selectedFlags]" counter
 * (compiled: ImagePickerBottomBarContent.java).
 */
@Composable
internal fun ImagePickerBottomBarContent(
    modifier: Modifier,
    actionTextResource: Int,
    selectedFlags: Int,
) {
    BottomAppBar(backgroundColor = CactusThemeValues.colors.barColor) {
        ImagePickerBottomBarText(modifier, actionTextResource, selectedFlags)
    }
}
