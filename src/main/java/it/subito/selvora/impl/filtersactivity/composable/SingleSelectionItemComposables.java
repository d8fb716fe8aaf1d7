/*
 * Holds one shared ComposableLambda, created once at class load and untracked, that wraps the
 * SingleSelectionItemIconContent singleton.
 */
package it.subito.selvora.impl.filtersactivity.composable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

/* compiled from: SingleSelectionItem.kt */
public final class SingleSelectionItemComposables {

    @NotNull
    public static ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-365441341, false,
            SingleSelectionItemIconContent.INSTANCE);
}
