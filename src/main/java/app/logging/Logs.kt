package app.logging

/** Forwards every log call to all registered loggers. */
class Logs {
  /**
   * Fans each call out to every registered logger, in registration order. With none registered
   * every call does nothing. A logger that throws stops delivery to the loggers after it, because
   * nothing here catches.
   */
  companion object Forest : Logger2 {
    private val trees: ThreadSafeSet<Logger2> = ThreadSafeSet()
    
    override fun logFatal(throwable: Throwable) {
      // The loop walks a snapshot, so a logger added or removed during dispatch takes effect from
      // the next call.
      for (tree in trees) {
        tree.logFatal(throwable)
      }
    }
    
    override fun logExceptionWithMessage(throwable: Exception, message: String, vararg args: Any) {
      for (tree in trees) {
        // The spread operator passes the arguments through one by one; without it the whole array
        // would arrive as a single argument.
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
  }
}
