/*
 * Renders one numbered step as a circled number on the left and a title and subtitle stacked on
 * the right. A top-aligned Row places the badge and the text column side by side with small theme
 * spacing between them. All colors, sizes and text styles come from CactusThemeValues and
 * Dimensions, so the step follows the app theme.
 */
package onboarding.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.CactusThemeValues
import app.ui.theme.Dimensions

@Composable
fun Step(
    title: String,
    subtitle: String,
    number: Int,
    modifier: Modifier = Modifier
) {
    // Only this outer Row gets the caller's modifier, and each inner element builds its own.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimensions.spacingSm),
        verticalAlignment = Alignment.Top,
    ) {
        // The badge is a fixed spacingXl2 square with a hairline circular border, and the number
        // is centered inside it.
        Box(
            modifier = Modifier
                .size(Dimensions.spacingXl2)
                .border(
                    width = Dimensions.hairlineWidth,
                    color = CactusThemeValues.colors.borderColor,
                    shape = CircleShape,
                ),
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = number.toString(),
                color = CactusThemeValues.colors.textColor,
                style = CactusThemeValues.typography.subtitle1,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimensions.spacingXs),
            horizontalAlignment = Alignment.Start,
        ) {
            // This box has the badge's height and centers the title vertically, so the title lines
            // up with the badge's middle even though the Row aligns to the top.
            Box(
                modifier = Modifier.height(Dimensions.spacingXl2)
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = title,
                    color = CactusThemeValues.colors.textColor,
                    style = CactusThemeValues.typography.body1,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The subtitle has no fixed height, so it can wrap below the title with spacingXs
            // between them.
            Text(
                text = subtitle,
                color = CactusThemeValues.colors.textColor,
                style = CactusThemeValues.typography.body2,
            )
        }
    }
}
