/*
 * A package-private IllegalStateException subclass that only hands its message to the superclass.
 */
package errors4;

final class InvalidStateError extends IllegalStateException {
    public InvalidStateError(String s) {
        super(s);
    }
}
