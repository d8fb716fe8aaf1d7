package it.subito.thread.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

fun CoroutineScope.launchWithSupervisorScope(block: suspend CoroutineScope.() -> Unit) {
    launch {
        // A failing child of block does not cancel its sibling children.
        supervisorScope {
            block()
        }
    }
}
