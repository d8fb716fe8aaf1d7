/*
 * Sealed failures of resume login: two singleton token errors and Unknown, which can wrap a cause.
 */
package it.subito.login.impl

sealed class ResumeLoginException : RuntimeException {
    constructor() : super(null as Throwable?)
    constructor(cause: Throwable?) : super(cause)

    data object InvalidToken : ResumeLoginException()
    data object UnverifiedToken : ResumeLoginException()
    class Unknown : ResumeLoginException {
        constructor() : super()
        constructor(cause: Throwable?) : super(cause)
    }
}
