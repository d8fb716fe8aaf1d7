/*
 * Lays out a text field's decoration: a padded row holding a start element built from the size,
 * prefix, style and color, a weighted box that stacks an optional hint under the caller's content,
 * and an end element built from the suffix. For the Area size the box also fills the row's height,
 * and a handle image is emitted after the row.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.Text
import app.ui.theme.Dimensions
import androidx.compose.ui.graphics.Color
import app.ui.theme.CactusThemeValues

@Composable
private fun TextAreaHandle(modifier: Modifier = Modifier) {
    // The box fills all the space the parent gives it, so the handle image lands in the parent's
    // bottom end corner.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
        Image(
            painter = painterResource(id = R.drawable.ic_text_area_handle),
            contentDescription = null,
            modifier = modifier.padding(Dimensions.spacingXs3),
        )
    }
}

@Composable
public fun TextFieldDecorationBox(
    textFieldSize: FieldSize,
    textFieldPrefix: TrailingIndicator,
    textStyle: TextStyle,
    color: Color,
    hint: String?,
    showHint: Boolean,
    alignment: Alignment.Vertical,
    contentPadding: PaddingValues,
    textFieldSuffix: TextFieldAffix,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = modifier.padding(horizontal = Dimensions.spacingSm),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
            verticalAlignment = alignment,
        ) {
            TextFieldStart(
                textFieldSize,
                textFieldPrefix,
                textStyle,
                color,
            )
            // Weight 1 gives this box the width left over after the start and end elements are
            // measured. For Area it also stretches to the row's full height.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .run { if (textFieldSize == FieldSize.Area) then(Modifier.fillMaxHeight()) else this }
                    .padding(contentPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // A hint of null, empty or only spaces is never drawn, even when showHint is true.
                if (!hint.isNullOrBlank() && showHint) {
                    Text(
                        text = hint,
                        modifier = Modifier.testTag("hintTestTag"),
                        color = CactusThemeValues.colors.placeholderText,
                        style = textStyle,
                    )
                }
                // Emitted after the hint, so the Box draws the content on top of it, both anchored
                // at the top start corner.
                content()
            }
            TextFieldEnd(textFieldSuffix)
        }
    }
    // Text areas show a resize handle in the bottom end corner
    if (textFieldSize == FieldSize.Area) {
        // This is a sibling of the row in the caller's layout, not a child of the row.
        TextAreaHandle()
    }
}
