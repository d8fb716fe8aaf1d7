/*
 * Holds two shared composable lambdas that wrap the expand-search button and icon content
 * singletons, so callers reuse one instance instead of allocating one per composition. Each lambda
 * is keyed by the same number its content passes to traceEventStart.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ExpandSearchRowSingletons {

    @NotNull
    public static ComposableLambda expandSearchButton = ComposableLambdaKt.composableLambdaInstance(-109047407, false, ExpandSearchButtonContent.INSTANCE);
    @NotNull
    public static ComposableLambda expandSearchIcon = ComposableLambdaKt.composableLambdaInstance(-1462121091, false, ExpandSearchIconContent.INSTANCE);
}
