/*
 * Runs suspend work on the IO dispatcher and reports its result or error through callbacks on the
 * main dispatcher. Every coroutine launched here is a child of one shared job, so cancelAll stops
 * all pending work.
 */
package it.subito.thread.impl

import androidx.annotation.VisibleForTesting
import it.subito.thread.api.DispatcherProvider
import it.subito.thread.api.ErrorCallback
import it.subito.thread.api.SuccessCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoroutineLauncherImpl(
    private val contextProvider: DispatcherProvider
) : CoroutineScope {

    private val job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = contextProvider.mainDispatcher + job

    @VisibleForTesting
    fun cancelAll() {
        // The cancelled job stays cancelled, so coroutines launched afterwards are cancelled at
        // once.
        this.job.cancel()
    }

    fun <T> launch(
        function: suspend () -> T,
        onSuccessCallback: SuccessCallback<T>?,
        onErrorCallback: ErrorCallback?
    ) {
        val context = contextProvider.ioDispatcher
        launch {
            val result: T = try {
                withContext(context) { function() }
            } catch (e: Throwable) {
                onErrorCallback?.onError(e)
                // Returning here means a failed call never reaches the success callback.
                return@launch
            }
            // An exception thrown by the success callback is also passed to the error callback.
            try {
                onSuccessCallback?.onSuccess(result)
            } catch (e: Throwable) {
                onErrorCallback?.onError(e)
            }
        }
    }

}
