package app.data.loader;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendDataProvider
{
    /**
     * Suspending load: the result is returned directly or delivered later through the
     * continuation.
     */
    Object load( @NotNull Continuation< ? super DeprecationStatus > continuation );
}
