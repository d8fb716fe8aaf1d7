/*
 * Holds one shared composable lambda, built once when the class loads, that wraps
 * ShipmentIconComposable; its key matches the trace key that lambda reports.
 */
package it.subito.adinshipment.impl.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ShipmentComposableSingletons {

    @NotNull
    public static ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(-385282553, false, ShipmentIconComposable.INSTANCE);
}
