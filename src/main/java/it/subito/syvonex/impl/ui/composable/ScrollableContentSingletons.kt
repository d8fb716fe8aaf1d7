/*
 * Keeps the composable lambda for the lazy list's loading row in one object, so all callers share
 * one instance.
 */
package it.subito.syvonex.impl.ui.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

internal object ScrollableContentSingletons {
    /**
     * Fills the full width with LoadingMore, tagged loadingItem for tests.
     */
    val loadingItemLambda: @Composable LazyItemScope.() -> Unit = {
        LoadingMore(
            Modifier
                .fillMaxWidth()
                .testTag("loadingItem")
        )
    }
}
