package it.subito.thread.api

import app.logging.Logs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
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

/** Launches [block]; a failure ends it there and is logged, and the scope's other work goes on. */
fun CoroutineScope.safeLaunch(block: suspend CoroutineScope.() -> Unit): Job = launch {
    try {
        block()
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Throwable) {
        Logs.forest.logThrowable(throwable)
    }
}
