// Stand-in for the Didomi consent SDK (not served by any registry): see stubs/README.md.
package io.didomi.sdk.exceptions;

/** Thrown when the consent status is read before Didomi is initialized. */
public class DidomiNotReadyException extends Exception {
    public DidomiNotReadyException() {
        super("Didomi is not ready");
    }
}
