/*
 * Queue settings: a name, a capacity, a maximum size and the element class.
 */
package prefetch;

import org.jetbrains.annotations.NotNull;

public interface QueueConfig<T> {

    @NotNull
    String name();

    int capacity();

    int maxSize();

    @NotNull
    Class<T> type();
}
