/*
 * Reloads the latest search only when given a positive value, and ignores zero or negatives.
 */
package it.subito.home.impl.widgets.lastsearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class UpdateHomeCollector(private val impl: LastSearchModelImpl) {
    suspend operator fun invoke(it: Int) {
        if (it > 0) {
            // Launched, not awaited, so invoke returns before the reload ends.
            impl.viewModelScope.launch { impl.loadLatestSearch() }
        }
    }
}
