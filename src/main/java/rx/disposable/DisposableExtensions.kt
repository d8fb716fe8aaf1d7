package rx.disposable

/**
 * Adds this disposable to the given composite disposable.
 */
fun N2.c.addTo(compositeDisposable: N2.b) {
    // Receiver-first form of compositeDisposable.c(this), so it reads naturally at the end of a
    // call chain.
    compositeDisposable.c(this)
}
