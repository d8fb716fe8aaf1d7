/*
 * Holds two ComposableLambda wrappers, created once when the class loads, around the singleton
 * arrow-icon and reason-options bodies. Each wrapper's key equals the key its body passes to
 * traceEventStart.
 */
package it.subito.transactions.impl.actions.buyerreturn.composables.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ReasonFieldBlockComposables {
    @NotNull
    public static ComposableLambda arrowDownIconLambda = ComposableLambdaKt.composableLambdaInstance(-1168173288, false, ArrowDownIconContent.INSTANCE);

    @NotNull
    public static ComposableLambda reasonOptionsLambda = ComposableLambdaKt.composableLambdaInstance(-2085228557, false, ReasonOptionsContent.INSTANCE);
}
