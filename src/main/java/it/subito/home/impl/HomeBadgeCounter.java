/*
 * An in-memory badge counter kept in a MutableStateFlow that starts at 0. getCountFlow hands out
 * the flow itself, so collectors see every value written by update.
 */
package it.subito.home.impl;

import androidx.compose.runtime.internal.StabilityInferred;

import app.counter.CounterRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class HomeBadgeCounter implements CounterRepository {

    @NotNull
    private final MutableStateFlow<Integer> count = StateFlowKt.MutableStateFlow(0);

    @Override
    @NotNull
    public final kotlinx.coroutines.flow.Flow<Integer> getCountFlow() {
        return count;
    }

    // Increments the counter atomically, restarting from 1 on overflow.
    @Override
    public final void update() {
        MutableStateFlow<Integer> state = count;
        for(; ; ) {
            Object oldValue = state.getValue();
            int count = ((Number)oldValue).intValue();
            // For example, 4 becomes 5, but at Integer.MAX_VALUE the sum wraps to a negative
            // number, the test fails, and the counter becomes 1.
            if ((count + 1) >= 1) {
                count = count + 1;
            } else {
                count = 1;
            }
            // compareAndSet fails if another caller changed the value after it was read, and the
            // loop then rereads it and retries.
            if (((MutableStateFlow) state).compareAndSet(oldValue, count)) break;
        }
    }

}
