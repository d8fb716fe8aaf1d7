/*
 * Separates network errors from all other failures, each keeping the throwable that caused it.
 */
package app.result

sealed class Failure {

    data class Generic(val throwable: Throwable) : Failure()

    data class Network(val throwable: Throwable) : Failure()
}
