package errors2

/**
 * The favourites' error types that a page handles itself (ErrorMapper.TypedError.errorType, as the
 * favourites' error mapper sets them): the saved-ads limit is reached, or the user must log in.
 */
object ErrorType {
    const val QUOTA_EXCEEDED = 1

    const val NOT_LOGGED = 2
}
