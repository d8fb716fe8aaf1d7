/*
 * Suspends until a Play services Task finishes, then returns its result, throws its exception, or
 * signals cancellation. A task that is already complete resolves at once without suspending.
 * Otherwise a completion listener, run directly on the completing thread, resumes the coroutine.
 */
package app.tasks2

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T =
    when {
        isComplete -> {
            val e = exception
            // For a completed task, an exception takes precedence over the cancelled state.
            when {
                e != null -> throw e
                isCanceled -> throw CancellationException("Task $this was cancelled normally.")
                else -> result
            }
        }
        else -> suspendCancellableCoroutine { cont ->
            addOnCompleteListener(Executor { it.run() }) { task ->
                when {
                    // A cancelled task cancels the waiting coroutine rather than resuming it with
                    // an error.
                    task.isCanceled -> cont.cancel()
                    task.exception != null -> cont.resumeWithException(task.exception!!)
                    else -> cont.resume(task.result)
                }
            }
        }
    }
