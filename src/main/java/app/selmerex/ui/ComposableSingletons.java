/*
 * Keeps one composable lambda, built once at class load around IconContentLambda's single
 * instance, so that ToolbarActionLambda reuses it instead of building a new one.
 */
package app.selmerex.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
    @NotNull
    public static ComposableLambda iconContent = ComposableLambdaKt.composableLambdaInstance(157644977, false, IconContentLambda.instance);
}
