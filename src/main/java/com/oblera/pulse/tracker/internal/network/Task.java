package com.oblera.pulse.tracker.internal.network;

import androidx.annotation.WorkerThread;

/**
 * A network call that the {@link NetworkTaskManager} runs when a connection is there. Its result
 * is 0 on success, 1 on a failure not worth retrying and 2 on a failure to retry later.
 */
public interface Task {

    @WorkerThread
    int executeWithConnection();
}
