/*
 * Failure type whose only case, Generic, carries the underlying throwable.
 */
package shipping.carrierrate

sealed class OperationResult {
    data class Generic(
        val throwable: Throwable
    ) : OperationResult()
}
