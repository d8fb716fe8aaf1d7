/*
 * Runnable that only calls CacheCleaner.clear, so the clear can be handed to any thread or
 * executor.
 */
package cachetask;

public final class CacheClearTask implements Runnable {
    @Override
    public final void run() {
        CacheCleaner.clear();
    }
}
