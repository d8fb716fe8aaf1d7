package rx.disposable

/**
 * Adds this disposable to the given composite disposable.
 */
fun io.reactivex.disposables.Disposable.addTo(compositeDisposable: io.reactivex.disposables.CompositeDisposable) {
    // Receiver-first form of compositeDisposable.add(this), so it reads naturally at the end of a
    // call chain.
    compositeDisposable.add(this)
}
