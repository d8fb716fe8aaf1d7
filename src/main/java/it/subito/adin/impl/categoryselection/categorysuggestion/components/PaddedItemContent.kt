/*
 * Holds a click callback and, when invoked as lazy grid item content, renders OnboardingButton
 * with it, surrounded by vertical spacing taken from the theme.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.functions.ComposableFunction3
import app.ui.theme.ThemeProvider

internal class PaddedItemContent(
    private val onClick: () -> Unit
) : ComposableFunction3 {

    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // spacingXl is added both above and below the button; horizontal padding stays zero.
        OnboardingButton(
            modifier = Modifier.padding(vertical = ThemeProvider.spacingXl),
            onClick = onClick
        )
    }
}
