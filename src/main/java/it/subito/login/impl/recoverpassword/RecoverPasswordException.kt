/*
 * Unchecked exceptions for password-recovery failures. Each subclass adds only an optional cause,
 * which defaults to null, so callers tell failures apart by subtype. RuntimeException(cause) takes
 * its message from that cause.
 */
package it.subito.login.impl.recoverpassword

internal abstract class RecoverPasswordException(cause: Throwable?) : RuntimeException(cause) {

    class Abuse(cause: Throwable? = null) : RecoverPasswordException(cause)

    class InvalidEmailDomain(cause: Throwable? = null) : RecoverPasswordException(cause)

    class InvalidEmail(cause: Throwable? = null) : RecoverPasswordException(cause)

    class ServiceUnavailable(cause: Throwable? = null) : RecoverPasswordException(cause)

    class Unknown(cause: Throwable? = null) : RecoverPasswordException(cause)
}
