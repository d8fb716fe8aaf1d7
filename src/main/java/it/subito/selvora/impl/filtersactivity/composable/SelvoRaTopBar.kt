/*
 * Builds the filters screen's top app bar. It shows a fixed title, a close button that calls
 * onCancelClick, and a text button that calls onResetFilters. The caller decides when reset is
 * allowed through isResetEnabled. The bar takes the theme's background colour.
 */
package it.subito.selvora.impl.filtersactivity.composable

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.CactusThemeValues
import it.subito.common.ui.compose.composables.ButtonVariant
import it.subito.common.ui.compose.composables.ComponentSize
import it.subito.common.ui.compose.composables.cactusButton

@Composable
internal fun SelvoRaTopBar(
    isResetEnabled: Boolean,
    onResetFilters: () -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both callbacks are passed straight through, so closing or resetting does nothing beyond what
    // the caller supplies.
    TopAppBar(
        title = { SelvoRaTopBarComposables.TopBarTitle.invoke(currentComposer, 0) },
        modifier = modifier,
        navigationIcon = {
            TopBarCloseButtonContent(onCancelClick).invoke(currentComposer, 0)
        },
        actions = {
            // Reset action, enabled only when some filter can be reset
            cactusButton(
                text = stringResource(2132019406),
                size = ComponentSize.Medium,
                variant = ButtonVariant.Text,
                enabled = isResetEnabled,
                onClick = onResetFilters
            )
        },
        backgroundColor = CactusThemeValues.colors.background
    )
}
