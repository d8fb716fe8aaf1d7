package app.core

import java.util.concurrent.CancellationException

/**
 * Rethrows [e] if it is fatal: a VM error, thread death, interruption, linkage error or cancellation.
 */
internal fun rethrowIfFatal(e: Throwable) {
    // Any other throwable returns normally and is left to the caller to handle.
    if (e is VirtualMachineError || e is ThreadDeath || e is InterruptedException || e is LinkageError ||
            e is CancellationException) {
        throw e
    }
}

/**
 * Entry point for callers that check a caught throwable before handling it.
 */
object Throwables {
    fun rethrowIfFatal(e: Throwable) = app.core.rethrowIfFatal(e)

    fun throwIfFatal(e: Throwable) = app.core.rethrowIfFatal(e)
}
