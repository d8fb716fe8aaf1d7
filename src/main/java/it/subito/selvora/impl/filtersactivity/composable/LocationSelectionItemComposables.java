/*
 * Holds one shared ComposableLambda, built once at class load from the
 * LocationSelectionItemContent singleton and created untracked, so every use reuses the same
 * instance.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/* compiled from: LocationSelectionItem.kt */
public final class LocationSelectionItemComposables {

    @NotNull
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1714891916, false,
            LocationSelectionItemContent.INSTANCE);
}
