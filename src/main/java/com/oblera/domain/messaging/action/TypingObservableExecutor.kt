/*
 * Runs Rx streams keyed by a (partner, item) pair, keeping at most one tracked subscription per
 * pair in a map locked by synchronizing on it, plus every subscription in a CompositeDisposable.
 * execute wraps each stream so that, when it ends or is disposed, it drops its own map entry. A
 * later execute for the same pair cancels the earlier one. clearTyping cancels a pair's stream,
 * and hasFinishedTyping is true once the pair has no entry.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.base.ExecutionContext
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

class TypingObservableExecutor constructor(
        private val transformer: SchedulersTransformer,
        private val onError: (Throwable) -> Unit = {},
        internal val compositeDisposable: CompositeDisposable = CompositeDisposable()
) {
    private val hashMap = HashMap<Pair<String, String>, Disposable>()

    fun executionContext(): ExecutionContext = transformer.executionContext

    fun <T> execute(parameters: Parameters<T>, partner: String, item: String): Disposable {

        val key = Pair(partner, item)
        // Holds this call's subscription for the doFinally check; the identity test means an old
        // stream ending late leaves a newer stream's entry alone.
        val self = AtomicReference<Disposable>()
        val disposable = transformer.execute(
                parameters.observable
                        .doFinally {
                            // Drops this pair's entry once its stream ends, unless a newer stream replaced it
                            synchronized(hashMap) {
                                if (hashMap[key] === self.get()) {
                                    hashMap.remove(key)
                                }
                            }
                        }
        ).subscribe(parameters.onSuccess, parameters.onError ?: onError)
        self.set(disposable)
        compositeDisposable.add(disposable)
        // A second execute for the same (partner, item) replaces this entry and disposes the
        // earlier disposable.
        val previous = synchronized(hashMap) { hashMap.put(key, disposable) }
        // Disposing the old subscription fires its doFinally, but the map now holds the new one,
        // so the entry stays.
        if (previous != null) compositeDisposable.remove(previous)


        return disposable
    }

    fun clearTyping(pair: Pair<String, String>) {
        val disposable = synchronized(hashMap) { hashMap[pair] }
        if (disposable != null) {
            // CompositeDisposable.remove also disposes, cancelling this pair's stream. Its
            // doFinally then drops the map entry.
            compositeDisposable.remove(disposable)
        }
    }

    // Also true for a pair that was never executed.
    fun hasFinishedTyping(pair: Pair<String, String>) = synchronized(hashMap) { !hashMap.containsKey(pair) }

    data class Parameters<T>(
            val observable: Observable<T>,
            val onError: ((Throwable) -> Unit)? = null,
            val onSuccess: (T) -> Unit = {}
    ) {
        // Adapts Java Consumers; onError is required here, so the executor-wide handler is not
        // used.
        constructor(
                observable: Observable<T>,
                onError: Consumer<Throwable>,
                onSuccess: Consumer<T>
        ) : this(observable, { onError.accept(it) }, { onSuccess.accept(it) })
    }

    companion object {

        fun createIO() = TypingObservableExecutor(SchedulersTransformer.createIo())

        /**
         * Success is a no-op and errors fall back to the executor-wide handler.
         */
        fun <T> paramBuilder(observable: Observable<T>) = Parameters(observable)

        fun <T> paramBuilder(observable: Observable<T>, onSuccess: Consumer<T>, onError: Consumer<Throwable>) = Parameters(
                observable = observable,
                onError = { error: Throwable -> onError.accept(error) },
                onSuccess = { data: T -> onSuccess.accept(data) }
        )

        fun <T> paramBuilder(observable: Observable<T>, onSuccess: Consumer<T>) = Parameters(
                observable = observable,
                onSuccess = { data: T -> onSuccess.accept(data) }
        )
    }
}
