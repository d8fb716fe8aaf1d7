/*
 * Declares a non-final class with no fields or methods of its own.
 */
package app.session.storage;

public class EmptyHolder {
}
