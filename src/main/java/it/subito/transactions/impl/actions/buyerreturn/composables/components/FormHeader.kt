/*
 * Shows the opening instruction text of the return-registration form as one full-width body line
 * in the primary text color.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.CactusThemeValues
import it.subito.transactions.impl.R

@Composable
internal fun FormHeader() {
    // Sets no padding or overflow here, unlike the footer texts, so spacing around the header is
    // left to the caller.
    Text(
        text = stringResource(R.string.register_return_form_form_top_text),
        modifier = Modifier.fillMaxWidth(),
        fontWeight = FontWeight.Normal,
        style = CactusThemeValues.typography.body1,
        color = CactusThemeValues.colors.textPrimary,
    )
}
