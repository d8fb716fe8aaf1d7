/*
 * Draws the first character of a string, uppercased and centred in whatever space its parent
 * gives.
 */
package it.subito.userprofile.impl.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.CactusThemeValues

@Composable
fun UserProfileInitialContent(
    initial: String
) {
    // The box fills the parent so that centring uses the parent's full bounds.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // An empty string gives an empty text. The test tag lets UI tests find this text.
        Text(
            modifier = Modifier.testTag("userProfileInitialText"),
            text = initial.take(1)
                .uppercase(),
            style = CactusThemeValues.typography.subtitle1.copy(
                fontWeight = FontWeight.SemiBold,
                color = CactusThemeValues.colors.textSecondary
            )
        )
    }
}
