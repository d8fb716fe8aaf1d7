package com.oblera.pulse.tracker.internal.network;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.oblera.pulse.tracker.internal.threads.HandlerWrapper;

import java.util.LinkedList;
import java.util.List;

/**
 * Runs queued network tasks in order through the business-thread handler. Retries use exponential
 * backoff, and they restart at once when connectivity returns.
 */
public abstract class NetworkTaskManager {

    @NonNull
    private final Context appContext;
    @NonNull
    private final HandlerWrapper businessThreadHandler;
    @NonNull
    private final Runnable resetStateRunnable;
    @NonNull
    private final Runnable executeTasksRunnable;
    @NonNull
    private final List<Task> enqueuedTasks;
    @NonNull
    private final BackoffStrategy backoffStrategy;
    /**
     * Counts consecutive rounds that ended on a retriable error. At 0 the backoff delay is 0.
     */
    private int failedAttemptCount;

    NetworkTaskManager(@NonNull Context context, @NonNull HandlerWrapper businessThreadHandler,
                       @NonNull BackoffStrategy backoffStrategy) {
        this.appContext = context;
        this.businessThreadHandler = businessThreadHandler;
        this.backoffStrategy = backoffStrategy;

        this.resetStateRunnable = new Runnable() {
            @Override
            public void run() {
                resetState();
            }
        };
        this.executeTasksRunnable = new Runnable() {
            @Override
            public void run() {
                executeTasks();
            }
        };
        this.enqueuedTasks = new LinkedList<>();
        this.failedAttemptCount = 0;
    }

    /**
     * Should be called right after instantiation and only once.
     * <p>
     * This method then signals the network managers to start the observation of connectivity
     * changes.
     */
    public final void init() {
        observeNetwork(appContext);
    }

    /**
     * Begins the process of observing changes on network connectivity
     *
     * @param context The application context.
     */
    protected abstract void observeNetwork(@NonNull Context context);

    /**
     * Makes the connection available notification reach on the business thread.
     */
    @AnyThread
    protected void postConnectionAvailable() {
        // This may be called from any thread; resetState still runs through the business-thread
        // handler.
        businessThreadHandler.post(resetStateRunnable);
    }

    /**
     * Reschedules the delayed execution using the backoff strategy logic.
     */
    protected void rescheduleAfterFailure() {
        executeTasksAfterDelay();
    }

    void resetState() {
        // Drops any pending backoff run and zeroes the count, so queued tasks are retried with no
        // delay.
        businessThreadHandler.removeCallbacks(executeTasksRunnable);
        failedAttemptCount = 0;

        if (!enqueuedTasks.isEmpty()) {
            executeTasksAfterDelay();
        }
    }

    /**
     * Adds the task to the list with enqueued tasks, which are
     * then executed after the backoff delay.
     *
     * @param task Task to be added to the list of enqueued tasks.
     */
    public void enqueue(@NonNull Task task) {
        enqueuedTasks.add(task);
        // Only the change from empty to one task schedules a run. A longer list already has a run
        // pending or in backoff.
        if (enqueuedTasks.size() == 1) {
            executeTasksAfterDelay();
        }
    }

    /**
     * Attempts to execute the enqueued pending tasks.
     * <p>
     * Is responsible for discarding tasks with unretriable responses and rescheduling
     * tasks with retriable errors, using an {@link BackoffStrategy} to calculate
     * the delay of the execution.
     */
    void executeTasks() {
        // Removes an already posted run so a direct call does not process the queue twice.
        businessThreadHandler.removeCallbacks(executeTasksRunnable);
        while (!enqueuedTasks.isEmpty()) {
            final Task task = enqueuedTasks.get(0);
            final int response = task.executeWithConnection();

            // 2 means a retriable error: stop and retry later
            if (response == 2) {
                break;
            } else {
                // Any other response drops the task, whether it succeeded or failed for good.
                enqueuedTasks.remove(task);
                failedAttemptCount = 0;
            }
        }
        if (enqueuedTasks.isEmpty()) {
            failedAttemptCount = 0;
        } else {
            // For example, the third failed round in a row with base 20000 waits 80000 ms.
            failedAttemptCount++;
            rescheduleAfterFailure();
        }
    }

    /**
     * Schedules the execution of tasks to be executed after the backoff delay.
     */
    private void executeTasksAfterDelay() {
        long delay = backoffStrategy.getBackoffDelay(failedAttemptCount);
        businessThreadHandler.postDelayed(executeTasksRunnable, delay);
    }

    /**
     * Manually triggers a retry of the enqueued tasks.
     */
    @VisibleForTesting
    public void retryNetworkOperations() {
        resetState();
    }
}
