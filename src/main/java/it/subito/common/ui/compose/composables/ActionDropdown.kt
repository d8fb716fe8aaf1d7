package it.subito.common.ui.compose.composables

import androidx.annotation.StringRes
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.ui3.TextItem

/**
 * [CactusSpanText] for a text given by its string resource: the [styledTexts] are styled where they
 * occur in it; with [isClickable] false, taps go to the enclosing view.
 */
@Composable
fun ActionDropdown(
    @StringRes text: Int,
    vararg styledTexts: TextItem,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    isClickable: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
) = CactusSpanText(stringResource(text), *styledTexts, modifier = modifier, color = color, clickable = isClickable, style = textStyle)
