package it.subito.thread.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public interface Scheduler {

    final class SchedulerDefaults {
        /**
         * Convenience helper that always passes 200 as the long argument of schedule.
         */
        public static void scheduleDefault(Scheduler scheduler, H_2 coroutineScope, Function1 function1) {
            scheduler.schedule(coroutineScope, 200L, function1);
        }
    }

    /**
     * Schedules the suspending block within the given coroutine scope.
     */
    void schedule(@NotNull H_2 coroutineScope, long j, @NotNull Function1<? super Continuation<? super Unit>, ? extends Object> function1);
}
