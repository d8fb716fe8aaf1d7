/*
 * Throwable with a non-null message and an optional cause passed to the base.
 */
package app.error

class WrappedException(override val message: String, override val cause: Throwable?) : Throwable(message, cause)
