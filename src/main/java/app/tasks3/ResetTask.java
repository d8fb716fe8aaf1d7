/*
 * Runnable that simply triggers TaskRunner.reset when run.
 */
package app.tasks3;

public final class ResetTask implements Runnable {

    @Override
    public void run() {
        TaskRunner.reset();
    }
}
