/*
 * Calls onLoadMore for every true value collected and ignores false values. It does not drop
 * repeated trues.
 */
package it.subito.syvonex.impl.ui.composable

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCollector(
    private val onLoadMore: () -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            onLoadMore()
        }
    }
}
