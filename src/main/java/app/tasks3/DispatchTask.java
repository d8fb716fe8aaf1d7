/*
 * Runnable wrapper that hands a FlushTask to Scheduler.dispatch together with the Scheduler it
 * belongs to.
 */
package app.tasks3;

public final class DispatchTask implements Runnable {

    @Override
    public void run() {
        // The static dispatch receives the stored instance explicitly.
        Scheduler.dispatch(dispatcher, task);
    }

    public final Scheduler dispatcher;

    public final FlushTask task;

    public DispatchTask(Scheduler dispatcher, FlushTask task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }
}
