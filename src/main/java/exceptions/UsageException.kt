package exceptions

/** A call made out of its required order (a result launcher launched before it was registered). */
class UsageException(message: String, val code: Int) : IllegalStateException(message)
