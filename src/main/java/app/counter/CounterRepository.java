/*
 * Contract that exposes an integer count as a Kotlin Flow alongside an update() operation.
 */
package app.counter;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface CounterRepository {

    @NotNull
    Flow<Integer> getCountFlow();

    void update();
}
