/*
 * Renders a fixed text string centred in a box that fills all available space, using the theme's
 * text colour, semibold weight and subtitle1 style.
 */
package it.subito.textualreview.impl

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.CactusThemeValues

internal class OverallScoreContent(
    private val text: String
) {

    /**
     * Invoking the instance inside a composition draws the content, so callers can write content()
     * like a composable function.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                modifier = Modifier.testTag("overallScore"),
                color = CactusThemeValues.colors.textColor,
                fontWeight = FontWeight.SemiBold,
                style = CactusThemeValues.typography.subtitle1
            )
        }
    }
}
