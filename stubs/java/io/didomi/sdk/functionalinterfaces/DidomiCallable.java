// Stand-in for the Didomi consent SDK (not served by any registry): see stubs/README.md.
package io.didomi.sdk.functionalinterfaces;

import io.didomi.sdk.exceptions.DidomiNotReadyException;

/** A callback that Didomi runs once it is ready. */
public interface DidomiCallable {
    void call() throws DidomiNotReadyException;
}
