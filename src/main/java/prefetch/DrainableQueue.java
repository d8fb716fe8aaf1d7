/*
 * Queue contract with a single-element offer and a drain bounded by a maximum element count.
 */
package prefetch;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface DrainableQueue<T> {

    @NotNull
    List<T> drain(int maxElements);

    boolean offer(T element);
}
