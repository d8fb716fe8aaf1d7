/*
 * Passes only SessionState.LoggedIn values to the wrapped collector and drops every other value,
 * whatever its type T.
 */
package it.subito.main.impl

import kotlinx.coroutines.flow.FlowCollector
import session.SessionState

class SavedSearchesEventFilter<T>(private val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is SessionState.LoggedIn -> upstream.emit(value)
            else -> return
        }
    }
}
