/*
 * Unchecked exception with no fields or message; only its type carries meaning.
 */
package it.subito.messaging.impl.settings.domain;

public final class ServerErrorException extends RuntimeException {
}
