/*
 * Shows MultiGestionaliCard as a lazy list item with bottom spacing and a test tag, and passes
 * onClick through unchanged.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.theme.Dimensions

@Composable
internal fun LazyItemScope.ManagementItem(
    onClick: () -> Unit
) {
    // The arguments are positional, so their order must match MultiGestionaliCard's parameters.
    MultiGestionaliCard(
        onClick,
        Modifier
            .padding(bottom = Dimensions.spacingMd)
            .testTag("multigestionaliItem")
    )
}
