/*
 * Holds one shared ComposableLambda, created once at class load and untracked, that wraps the
 * RangeSelectionItemIconContent singleton for reuse.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/* compiled from: RangeSelectionItem.kt */
public final class RangeSelectionItemComposables {

    @NotNull
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1960413325, false,
            RangeSelectionItemIconContent.INSTANCE);
}
