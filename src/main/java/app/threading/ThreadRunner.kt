/*
 * Starts the given block on a new BackgroundThread on every call and returns without waiting for
 * it.
 */
package app.threading

object ThreadRunner {

    @JvmStatic
    fun runInBackground(block: () -> Unit) {
        BackgroundThread(block).start()
    }
}
