/*
 * Contract that accepts Function0 jobs to schedule and can be stopped.
 */
package app.consent;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface Scheduler {
    void schedule(@NotNull Function0 jobAction);

    void stop();
}
