/*
 * Shows the text block beside a timeline step as a column of up to three lines: a title, a
 * subtitle and a tip. Each line is drawn only when its string is non-null, so passing all three as
 * null leaves an empty Column.
 */
@file:JvmName("StepDescription")

package timeline

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.LocalColors
import app.ui.theme.TypographyStyles

/**
 * From Java the file class is StepDescription and this function is Content. The given modifier
 * goes on each Text, not on the Column, so every line gets it together with full width and its own
 * test tag.
 */
@Composable
@JvmName("Content")
fun StepDescription(
    modifier: Modifier,
    title: String?,
    subtitle: String?,
    tip: String?,
    isBold: Boolean
) {
    Column {
        // Only the title's weight follows isBold; the subtitle and tip always force the bold
        // caption style back to normal weight.
        if (title != null) {
            Text(
                modifier = modifier
                    .fillMaxWidth()
                    .testTag("StepDescriptionTitle"),
                text = title,
                color = LocalColors.current.primaryText,
                style = TypographyStyles.captionStyle.copy(fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal)
            )
        }
        if (subtitle != null) {
            Text(
                modifier = modifier
                    .fillMaxWidth()
                    .testTag("StepDescriptionSubTitle"),
                text = subtitle,
                color = LocalColors.current.primaryText,
                style = TypographyStyles.captionBoldStyle.copy(fontWeight = FontWeight.Normal)
            )
        }
        // The tip is the one line in secondaryText colour and is tagged plainly "StepDescription",
        // separate from the title and subtitle tags.
        if (tip != null) {
            Text(
                modifier = modifier
                    .fillMaxWidth()
                    .testTag("StepDescription"),
                text = tip,
                color = LocalColors.current.secondaryText,
                style = TypographyStyles.captionBoldStyle.copy(fontWeight = FontWeight.Normal)
            )
        }
    }
}
