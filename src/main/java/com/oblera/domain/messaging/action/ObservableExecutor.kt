/*
 * Runs RxJava observables through a SchedulersTransformer and subscribes them with handlers
 * gathered in a Parameters.Builder. Callers get a builder from paramBuilder, or pass a bare
 * observable, then call execute, which fills in an unset error handler with the executor's
 * default. Each subscription is counted while it runs and its Disposable is kept in a shared
 * CompositeDisposable, so clear() can dispose them together. hasFinished reads the same counter.
 */
package com.oblera.domain.messaging.action

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

class ObservableExecutor
(private val compositeDisposable : CompositeDisposable = CompositeDisposable(),
 private val transformer : SchedulersTransformer = SchedulersTransformer.createIoMainThread(),
 private val onError : Consumer<in Throwable> = Consumer<Throwable> { }) {
    // Volatile so hasFinished can read the count without taking the lock. The updates are
    // synchronized because ++ and -- are not atomic.
    @Volatile
    private var numberOfExecutions = 0

    companion object {
        @JvmOverloads
        fun create(disposable : CompositeDisposable, transformer : SchedulersTransformer, onError : Consumer<in Throwable> = Consumer<Throwable> { }) = ObservableExecutor(disposable, transformer, onError);
        fun create(transformer : SchedulersTransformer, onError: Consumer<in Throwable>) = create(CompositeDisposable(), transformer, onError);
        fun create(transformer : SchedulersTransformer) = create(CompositeDisposable(), transformer, Consumer<Throwable> { });
        fun createIO() = create(CompositeDisposable(), SchedulersTransformer.createIo(), Consumer<Throwable> { })
        fun createIOMainThread() = create(CompositeDisposable(), SchedulersTransformer.createIoMainThread(), Consumer<Throwable> { })
        fun <T> paramBuilder(observable: Observable<T>) = Parameters.builder<T>(observable)
    }

    data class Parameters<T> (val observable: Observable<T>, val onError : Consumer<in Throwable> = Consumer<Throwable> { },
                              val onSuccess : Consumer<T> = Consumer<T> { }, val onComplete : Action= Action { }) {
        class Builder<T>(var observable : Observable<T>,
                         var onError : Consumer<in Throwable>? = null,
                         var onSuccess : Consumer<T> = Consumer<T> { },
                         var onComplete : Action= Action { }) {
            fun onError(onError1 : Consumer<in Throwable>) = apply{this.onError = onError1}
            fun onError(onError1 : (Throwable) -> Unit) = onError(Consumer<Throwable> { onError1.invoke(it) })
            fun onSuccess(onSuccess1 : Consumer<T>) = apply{this.onSuccess = onSuccess1}
            fun onSuccess(onSuccess1: (T) -> Unit) = onSuccess(Consumer<T> { onSuccess1.invoke(it) })
            fun observable(observable1 : Observable<T>) = apply{this.observable = observable1}
            fun onComplete(onComplete1 : Action) = apply{this.onComplete = onComplete1}
            // The builder's own error handler wins over the executor's default one
            fun build(onError1 : Consumer<in Throwable>) = Parameters<T>(observable, this.onError ?: onError1, onSuccess, onComplete);
            // The one BiConsumer gets (item, null) for each emitted item, or (null, error) on
            // failure.
            fun onSuccessError(handler: BiConsumer<T, Throwable>): Builder<T> {
                return onSuccess(Consumer<T> { handler.accept(it, null) })
                        .onError(Consumer<Throwable> { handler.accept(null, it) })
            }
        }

        companion object {
            fun <T> builder(observable: Observable<T>) = Builder<T>(observable)
        }
    }

    fun executionContext() = transformer.executionContext

    fun <T> execute(observable : Observable<T>) = execute(Parameters.Builder<T>(observable))
    fun <T> execute(parametersBuilder : Parameters.Builder<T>, callback: () -> Unit = { }) : Disposable {
        val parameters = parametersBuilder.build(this.onError);
        // Counting before subscribing matters: if the source terminates synchronously, doFinally
        // would otherwise drop the count from 0 to -1 and the callback would never run.
        synchronized(this@ObservableExecutor) { numberOfExecutions++ }
        // The callback runs once the last running execution has terminated
        val disposable = transformer.execute(parameters.observable
                .doFinally({
                    // Decrement and test under one lock. With two executions running, the count
                    // goes 2 → 1 (no callback), then 1 → 0 (callback runs).
                    val finished = synchronized(this@ObservableExecutor) { --numberOfExecutions == 0 }
                    if (finished) {
                        callback.invoke()
                    }
                }))
                .subscribe(parameters.onSuccess, parameters.onError, parameters.onComplete)
        // Kept so clear() can dispose it. CompositeDisposable.clear leaves the container reusable
        // for later executions.
        compositeDisposable.add(disposable)
        return disposable
    }

    fun clear() {
        compositeDisposable.clear()
    }

    fun hasFinished() = numberOfExecutions == 0
}
