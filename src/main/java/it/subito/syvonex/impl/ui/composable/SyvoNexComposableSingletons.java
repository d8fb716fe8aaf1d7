/*
 * Holds one ComposableLambda, built once at class initialization around IconComposable.INSTANCE,
 * so every caller reuses the same icon content object; the false argument creates it untracked.
 */
package it.subito.syvonex.impl.ui.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class SyvoNexComposableSingletons {
    @NotNull
    public static ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1868206233, false, IconComposable.INSTANCE);
}
