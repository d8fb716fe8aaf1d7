/*
 * Runs RxJava Singles through a SchedulersTransformer and subscribes them with success and error
 * handlers. Each subscription goes into a CompositeDisposable so that clear() can dispose them
 * together. A counter guarded by the executor's monitor tracks subscriptions that have not yet
 * terminated. Parameters bundles a Single with optional handlers, and the companion builders adapt
 * Java Consumers or Kotlin lambdas into it.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.base.ExecutionContext
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SingleExecutor(
    private val transformer: SchedulersTransformer,
    private val onError: (Throwable) -> Unit = {},
    internal val compositeDisposable: CompositeDisposable = CompositeDisposable()
) {

    // Volatile so that hasFinished, which reads without the lock, sees the latest count.
    @Volatile
    private var numberOfExecutions = 0

    companion object {
        fun createIO() = SingleExecutor(SchedulersTransformer.createIo())

        @JvmOverloads
        fun createIOMainThread(onError: (Throwable) -> Unit = {}) = SingleExecutor(SchedulersTransformer.createIoMainThread(), onError)

        fun <T> paramBuilder(
            single: Single<T>,
            onSuccess: Consumer<T>,
            onError: Consumer<Throwable>
        ): Parameters<T> = Parameters(single, { onError.accept(it) }, { onSuccess.accept(it) })

        fun <T> paramBuilderK(
            single: Single<T>,
            onSuccess: (T) -> Unit,
            onError: (Throwable) -> Unit
        ): Parameters<T> = Parameters(single, onError, onSuccess)

        fun <T> paramBuilder(
            single: Single<T>,
            onSuccess: Consumer<T>
        ): Parameters<T> = Parameters(single, null, { onSuccess.accept(it) })

        fun <T> paramBuilderK(
            single: Single<T>,
            onSuccess: (T) -> Unit
        ): Parameters<T> = paramBuilder(single, Consumer<T> { onSuccess(it) })

        fun <T> paramBuilderWithError(
            single: Single<T>,
            onError: Consumer<Throwable>
        ): Parameters<T> = Parameters(single, { onError.accept(it) }, {})

        fun <T> paramBuilderWithErrorK(
            single: Single<T>,
            onError: (Throwable) -> Unit
        ): Parameters<T> = Parameters(single, { onError(it) }, {})

        fun <T> paramBuilder(
            single: Single<T>
        ): Parameters<T> = Parameters(single)

    }

    // A null onError makes execute fall back to the executor's own onError.
    data class Parameters<T>(
        val single: Single<T>,
        val onError: ((Throwable) -> Unit)? = null,
        val onSuccess: (T) -> Unit = {}
    ) {
        constructor(single: Single<T>, onError: Consumer<Throwable>, onSuccess: Consumer<T>) :
                this(single, { error: Throwable -> onError.accept(error) }, { value: T -> onSuccess.accept(value) })
    }

    fun executionContext(): ExecutionContext = transformer.executionContext

    fun <T> execute(single: Single<T>) = execute(Parameters(single, onError))

    fun <T> execute(parameters: Parameters<T>, callback: () -> Unit = {}): Disposable {

        // The callback runs once the last pending execution has terminated
        val transformedSingle = transformer.execute(parameters.single
            .doFinally {
                // The decrement and the zero test share one lock, so only the termination that
                // brings the count to zero runs its callback. With two pending executions, the
                // first to finish leaves 1 and the second leaves 0 and calls back.
                val finished = synchronized(this@SingleExecutor) {
                    numberOfExecutions--
                    numberOfExecutions == 0
                }
                if (finished) callback.invoke()
            })

        val onSuccess = parameters.onSuccess
        val onError = parameters.onError ?: this.onError

        // Counting before subscribe keeps a Single that terminates synchronously from driving the
        // count below zero.
        synchronized(this) { numberOfExecutions++ }
        val disposable = transformedSingle.subscribe({onSuccess(it)}, {onError(it)})
        compositeDisposable.add(disposable)
        return disposable
    }

    // doFinally also runs on disposal, so the cleared executions still decrement the counter.
    fun clear() = compositeDisposable.clear()

    fun hasFinished() = numberOfExecutions == 0
}
