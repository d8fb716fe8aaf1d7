package common.lookup;

import org.jetbrains.annotations.NotNull;

public interface Resolver {

    /**
     * Returns Object, so callers cast the result to the type they expect.
     */
    Object resolve(@NotNull String key);
}
