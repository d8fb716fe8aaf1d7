/*
 * Collects boolean emissions and calls onLoadMore only for true values, ignoring false.
 */
package it.subito.textualreview.impl

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCollector(
    private val onLoadMore: () -> Unit
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) onLoadMore()
    }
}
