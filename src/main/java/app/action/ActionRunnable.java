/*
 * Runs AdDetailLoaderScreenScope.execute(), with no arguments, each time this Runnable is invoked.
 */
package app.action;

public final class ActionRunnable implements Runnable {
    @Override
    public final void run() {
        AdDetailLoaderScreenScope.execute();
    }
}
