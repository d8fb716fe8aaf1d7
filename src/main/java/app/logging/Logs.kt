/*
 * The companion object Forest is itself a Logger2 and passes each call it gets on to every logger
 * held in the shared trees set. The short aliases at the bottom only pick a Logger2 level and
 * delegate to the overrides above, so each message reaches the loggers through the same fan-out
 * loop. Loggers are called in the order they were added to the set, and with an empty set every
 * call does nothing.
 */
package app.logging

/** Forwards every log call to all registered loggers. */
class Logs {
  companion object Forest : Logger2 {
    /**
     * The loops below iterate this set through its snapshot iterator, so a logger added or removed
     * while a call is being forwarded is not seen by that call.
     */
    internal val trees: ThreadSafeSet<Logger2> = ThreadSafeSet()

    /** The companion itself, for callers that write Logs.forest. */
    @JvmField
    val forest: Forest = this

    @JvmField
    val logger: Forest = this
    
    /**
     * Each loop runs in the set's insertion order, and if one logger throws, the loggers after it
     * do not receive the call.
     */
    override fun logFatal(throwable: Throwable) {
      for (tree in trees) {
        tree.logFatal(throwable)
      }
    }
    
    /**
     * The spread operator passes the arguments on one by one; without it the whole array would
     * arrive as a single argument.
     */
    override fun logExceptionWithMessage(throwable: Exception, message: String, vararg args: Any) {
      for (tree in trees) {
        tree.logExceptionWithMessage(throwable, message, *args)
      }
    }
    
    override fun logThrowableWithMessage(throwable: Throwable, message: String, vararg args: Any) {
      for (tree in trees) {
        tree.logThrowableWithMessage(throwable, message, *args)
      }
    }
    
    override fun logThrowable(throwable: Throwable) {
      for (tree in trees) {
        tree.logThrowable(throwable)
      }
    }
    
    override fun logDebug(message: String, vararg args: Any) {
      for (tree in trees) {
        tree.logDebug(message, *args)
      }
    }
    
    override fun logTrace(throwable: Throwable) {
      for (tree in trees) {
        tree.logTrace(throwable)
      }
    }
    
    override fun logWarningThrowable(throwable: Throwable) {
      for (tree in trees) {
        tree.logWarningThrowable(throwable)
      }
    }
    
    override fun logVerbose(message: String, vararg args: Any) {
      for (tree in trees) {
        tree.logVerbose(message, *args)
      }
    }
    
    override fun logInfo(message: String, vararg args: Any) {
      for (tree in trees) {
        tree.logInfo(message, *args)
      }
    }
    
    override fun logWarning(message: String, vararg args: Any) {
      for (tree in trees) {
        tree.logWarning(message, *args)
      }
    }
    
    override fun logThrowableWithWarning(throwable: Throwable, message: String, vararg args: Any) {
      for (tree in trees) {
        tree.logThrowableWithWarning(throwable, message, *args)
      }
    }

    // The short names that callers use, each handed to the Logger2 call of the same level. A plain
    // message at error level has no Logger2 call of its own and goes out as a warning.
    fun v(message: String, vararg args: Any) = logVerbose(message, *args)
    fun d(message: String, vararg args: Any) = logDebug(message, *args)
    fun debug(message: String, vararg args: Any) = logDebug(message, *args)
    fun log(message: String, vararg args: Any) = logDebug(message, *args)
    fun logMessage(message: String, vararg args: Any) = logDebug(message, *args)
    fun h(message: String, vararg args: Any) = logInfo(message, *args)
    fun i(message: String, vararg args: Any) = logInfo(message, *args)
    fun info(message: String, vararg args: Any) = logInfo(message, *args)
    fun w(message: String, vararg args: Any) = logWarning(message, *args)
    fun warn(message: String, vararg args: Any) = logWarning(message, *args)
    fun warning(message: String, vararg args: Any) = logWarning(message, *args)
    fun e(message: String, vararg args: Any) = logWarning(message, *args)
    fun error(message: String, vararg args: Any) = logWarning(message, *args)

    /**
     * Despite the short name, a throwable passed to d goes out through logThrowable, like the
     * error-style aliases below, not at debug level.
     */
    fun d(throwable: Throwable) = logThrowable(throwable)
    fun e(throwable: Throwable) = logThrowable(throwable)
    fun error(throwable: Throwable) = logThrowable(throwable)
    fun log(throwable: Throwable) = logThrowable(throwable)
    fun logError(throwable: Throwable) = logThrowable(throwable)
    fun report(throwable: Throwable) = logThrowable(throwable)
    fun recordException(throwable: Throwable) = logThrowable(throwable)
    fun recordThrowable(throwable: Throwable) = logThrowable(throwable)
    fun exception(throwable: Throwable) = logThrowable(throwable)
    fun logException(throwable: Throwable) = logThrowable(throwable)
    /**
     * Both f and wtf reach logFatal, the only aliases that do.
     */
    fun f(throwable: Throwable) = logFatal(throwable)
    fun wtf(throwable: Throwable) = logFatal(throwable)
    /**
     * Unlike w(message), a throwable given to w goes to logWarningThrowable.
     */
    fun w(throwable: Throwable) = logWarningThrowable(throwable)

    fun c(throwable: Throwable, message: String, vararg args: Any) = logThrowableWithMessage(throwable, message, *args)
    fun e(throwable: Throwable, message: String, vararg args: Any) = logThrowableWithMessage(throwable, message, *args)
    fun error(throwable: Throwable, message: String, vararg args: Any) = logThrowableWithMessage(throwable, message, *args)
    /**
     * Delegates to error(message, throwable) below, so a null throwable turns the call into a
     * plain warning.
     */
    fun e(message: String, throwable: Throwable?) = error(message, throwable)
    fun error(message: String, throwable: Throwable?) {
      // With no format arguments, logThrowableWithMessage gets an empty vararg array; for example,
      // error("x", null) becomes logWarning("x").
      if (throwable != null) logThrowableWithMessage(throwable, message) else logWarning(message)
    }
  }
}
