/*
 * Single-method contract for anything that can be cleared on request.
 */
package app.storage;

public interface Clearable {
    void clear();
}
