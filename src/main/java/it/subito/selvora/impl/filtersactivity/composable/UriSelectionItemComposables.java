/*
 * Holds one shared ComposableLambda, created once at class load and untracked, around the
 * UriSelectionItemContent singleton.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/* compiled from: UriSelectionItem.kt */
public final class UriSelectionItemComposables {

    @NotNull
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1955102711, false,
            UriSelectionItemContent.INSTANCE);
}
