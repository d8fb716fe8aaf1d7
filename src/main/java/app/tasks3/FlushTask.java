/*
 * Runnable that simply triggers TaskRunner.flush when run.
 */
package app.tasks3;

public final class FlushTask implements Runnable {

    @Override
    public void run() {
        TaskRunner.flush();
    }
}
