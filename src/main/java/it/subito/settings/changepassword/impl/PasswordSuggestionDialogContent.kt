/*
 * Renders the suggestion dialog's action as one full-width medium button whose tap calls the
 * supplied dismiss callback.
 */
package it.subito.settings.changepassword.impl

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.ThemeProvider
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

@Composable
internal fun PasswordSuggestionDialogContent(onDismiss: () -> Unit) {
    // Padding is applied after fillMaxWidth, so the button fills the width minus spacingMd on each
    // side and sits spacingXl above the bottom.
    cactusButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = ThemeProvider.Dimensions.spacingXl)
            .padding(horizontal = ThemeProvider.Dimensions.spacingMd),
        text = stringResource(id = R.string.settings_change_password_suggestion_button),
        size = ComponentSize.Medium,
        onClick = onDismiss
    )
}
