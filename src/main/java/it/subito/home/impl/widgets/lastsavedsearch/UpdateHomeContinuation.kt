/*
 * Launches a refresh in viewModelScope only for positive values; zero or negative values do
 * nothing.
 */
package it.subito.home.impl.widgets.lastsavedsearch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun LastSavedSearchModelImpl.observeUpdateHome(value: Int) {
    value.takeIf { it > 0 }?.let {
        viewModelScope.launch {
            update()
        }
    }
}
