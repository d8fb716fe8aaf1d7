/*
 * Holds two shared composable lambdas, built once when the class loads: the top bar title text and
 * the navigation button icon. Each is keyed by the same number its lambda uses for tracing.
 */
package app.compose.buyerreturn;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import org.jetbrains.annotations.NotNull;

public final class BuyerReturnComposableSingletons {

    @NotNull
    public static ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-249678723, false, TitleTextLambda.INSTANCE);

    @NotNull
    public static ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(255384062, false, IconLambda.INSTANCE);
}
