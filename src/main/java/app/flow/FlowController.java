/*
 * Contract for a flow that is started with an ad search, a size and a handler function. It exposes
 * its current ActivityHandler and can be cleared or destroyed.
 */
package app.flow;


import org.jetbrains.annotations.NotNull;

import app.sizing.Size2;
import search3.AdSearch;

public interface FlowController {
    void start(@NotNull AdSearch adSearch,
                      @NotNull Size2 size,
                      @NotNull kotlin.jvm.functions.Function1<Object, Object> delegatingHandler);

    ActivityHandler getHandler();

    void clear();

    void destroy();
}
