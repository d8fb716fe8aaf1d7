package app.counter;

import kotlinx.coroutines.flow.g;

import org.jetbrains.annotations.NotNull;

/**
 * Update returns nothing, so new counts arrive only through getCountFlow.
 */
public interface CounterRepository {

    @NotNull
    g<Integer> getCountFlow();

    void update();
}
