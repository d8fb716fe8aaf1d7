/*
 * Holds one shared ComposableLambda, built once at class load from the
 * MultipleSelectionItemIconContent singleton and created untracked, so callers reuse a single
 * instance.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/* compiled from: MultipleSelectionItem.kt */
public final class MultipleSelectionItemComposables {

    @NotNull
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-2142008957, false,
            MultipleSelectionItemIconContent.INSTANCE);
}
