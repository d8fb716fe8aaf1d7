/*
 * Holds a click callback fixed at construction and, when invoked as lazy grid item content,
 * renders CallbackItem with that callback.
 */
package it.subito.adin.impl.categoryselection.categorysuggestion.components

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.functions.ComposableFunction3

internal class CallbackItemContent(
    private val onClick: () -> Unit
) : ComposableFunction3 {

    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        CallbackItem(
            onClick = onClick
        )
    }
}
