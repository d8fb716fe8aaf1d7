package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.base.ExecutionContext
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class TypingObservableExecutor constructor(
        private val transformer: SchedulersTransformer,
        private val onError: (Throwable) -> Unit = {},
        internal val compositeDisposable: CompositeDisposable = CompositeDisposable()
) {
    private val hashMap = HashMap<Pair<String, String>, Disposable>()

    fun executionContext(): ExecutionContext = transformer.executionContext

    fun <T> execute(parameters: Parameters<T>, partner: String, item: String): Disposable {

        // Every subscription gets an error handler: the one in Parameters if set, otherwise the
        // executor's, which does nothing by default.
        val disposable = transformer.execute(
                parameters.observable
                        .doFinally {
                            // Drops every tracked disposable once this pair is no longer tracked
                            if (hasFinishedTyping(Pair(partner, item))) {
                                hashMap.clear()
                            }
                        }
        ).subscribe(parameters.onSuccess, parameters.onError ?: onError)
        compositeDisposable.add(disposable)
        // A second execute for the same (partner, item) replaces this entry, but the earlier
        // disposable stays in compositeDisposable.
        hashMap[Pair(partner, item)] = disposable


        return disposable
    }

    fun clearTyping(pair: Pair<String, String>) {
        val disposable = hashMap[pair]
        if (disposable != null) {
            // CompositeDisposable.remove also disposes, cancelling this pair's stream. The map
            // entry is kept, so hasFinishedTyping still reports false for this pair.
            compositeDisposable.remove(disposable)
        }
    }

    // Also true for a pair that was never executed.
    fun hasFinishedTyping(pair: Pair<String, String>) = !hashMap.containsKey(pair)

    data class Parameters<T>(
            val observable: Observable<T>,
            val onError: ((Throwable) -> Unit)? = null,
            val onSuccess: (T) -> Unit = {}
    ) {
        // Lets Java callers pass RxJava Consumers instead of Kotlin lambdas.
        constructor(
                observable: Observable<T>,
                onError: Consumer<Throwable>,
                onSuccess: Consumer<T>
        ) : this(observable, { onError.accept(it) }, { onSuccess.accept(it) })
    }

    companion object {

        fun createIO() = TypingObservableExecutor(SchedulersTransformer.createIo())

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
