/*
 * Callable that returns AppHolder.getToken, so the token lookup can be run as a task.
 */
package app.holder;

import java.util.concurrent.Callable;

public final class ReturnTokenTask implements Callable {
    @Override
    public final Object call() {
        return AppHolder.getToken();
    }
}
