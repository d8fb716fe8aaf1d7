/*
 * Holds three composable lambdas, created once when the class initialises, that wrap the title,
 * back icon and error message singletons. Each key equals the trace key its wrapped lambda
 * reports.
 */
package it.subito.addetail.impl.ui.adloader;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class AdDetailLoaderScreenLambdas {
    @NotNull
    public static ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1353869680, false, TitleTextLambda.INSTANCE);
    @NotNull
    public static ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(303664751, false, IconLambda.INSTANCE);
    @NotNull
    public static ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-617122861, false, ErrorMessageLambda.INSTANCE);
}
