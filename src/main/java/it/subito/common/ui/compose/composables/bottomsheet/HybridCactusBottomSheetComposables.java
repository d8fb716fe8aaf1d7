/*
 * Wraps the empty singleton content in one static ComposableLambda, keyed 214724059 with tracking
 * off, which every caller reads and shares.
 */
package it.subito.common.ui.compose.composables.bottomsheet;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class HybridCactusBottomSheetComposables {
    @NotNull
    public static ComposableLambda cachedLambda = ComposableLambdaKt.composableLambdaInstance(214724059, false, ComposableSingletonLambda.instance);
}
