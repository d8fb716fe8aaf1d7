/*
 * Holds the back icon content as one static, untracked composable lambda around
 * IconComposable.instance, so every composition reuses the same lambda object.
 */
package it.subito.adin.impl.informative.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class InformativeComposableSingletons {
    @NotNull
    public static ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1035374520, false, IconComposable.instance);
}
