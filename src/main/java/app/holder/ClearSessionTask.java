/*
 * Callable that clears the AppHolder session when run and returns null.
 */
package app.holder;

import java.util.concurrent.Callable;

public final class ClearSessionTask implements Callable {
    @Override
    public final Object call() {
        AppHolder.clearSession();
        return null;
    }
}
