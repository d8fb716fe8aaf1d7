/*
 * Holds a click callback fixed at construction and, when invoked as lazy grid item content,
 * renders FullWidthItem with that callback.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.functions.ComposableFunction3

internal class FullWidthItemContent(
    private val onClick: () -> Unit
) : ComposableFunction3 {

    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // fillMaxWidth is applied here, so FullWidthItem is stretched to the widest size its grid
        // cell allows.
        FullWidthItem(
            modifier = Modifier.fillMaxWidth(),
            onClick = onClick
        )
    }
}
